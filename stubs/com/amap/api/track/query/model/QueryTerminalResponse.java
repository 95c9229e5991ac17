// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.QueryTerminalResponse: the
// terminal's id (tid), 0 when the service has no terminal of that name.
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    private final long tid;

    public QueryTerminalResponse(int errorCode, String errorMsg, long tid) {
        super(errorCode, errorMsg);
        this.tid = tid;
    }

    public boolean isTerminalExist() {
        return tid > 0;
    }

    public long getTid() {
        return tid;
    }
}
