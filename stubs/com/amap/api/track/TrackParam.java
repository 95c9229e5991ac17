// Stands for the AMap track (Falcon) SDK's com.amap.api.track.TrackParam: the service (sid) and terminal
// (tid) a track is kept under.
package com.amap.api.track;

public class TrackParam {
    public final long sid;
    public final long tid;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }
}
