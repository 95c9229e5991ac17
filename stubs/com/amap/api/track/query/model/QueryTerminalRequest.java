// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.QueryTerminalRequest: a terminal
// looked up by name within a service.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {
    public final long sid;
    public final String terminal;

    public QueryTerminalRequest(long sid, String terminal) {
        this.sid = sid;
        this.terminal = terminal;
    }
}
