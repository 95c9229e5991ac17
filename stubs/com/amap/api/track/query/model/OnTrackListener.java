// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.OnTrackListener: the answers to
// the terminal and history queries the app makes.
package com.amap.api.track.query.model;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onCreateTerminalCallback(AddTerminalResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);
}
