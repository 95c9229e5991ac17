// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.HistoryTrackRequest: one page of
// a terminal's points between two times (ms). The stand-in service answers the points as uploaded, so
// correction, recoup, gap, order and the track id are taken and not used.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {
    public final long sid;
    public final long tid;
    public final long startTime;
    public final long endTime;
    public final int page;
    public final int pageSize;

    public HistoryTrackRequest(long sid, long tid, long startTime, long endTime, int correction, int recoup,
                               int gap, int order, int page, int pageSize, String trid) {
        this.sid = sid;
        this.tid = tid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.page = page;
        this.pageSize = pageSize;
    }
}
