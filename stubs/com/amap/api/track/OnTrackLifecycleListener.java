// Stands for the AMap track (Falcon) SDK's com.amap.api.track.OnTrackLifecycleListener: the results of
// starting and stopping track and gather, as a status code (2005-2014, or an error code) and a message.
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onStartTrackCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);
}
