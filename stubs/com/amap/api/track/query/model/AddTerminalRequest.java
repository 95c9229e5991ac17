// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.AddTerminalRequest: a terminal
// to create by name within a service.
package com.amap.api.track.query.model;

public class AddTerminalRequest {
    public final String terminal;
    public final long sid;

    public AddTerminalRequest(String terminal, long sid) {
        this.terminal = terminal;
        this.sid = sid;
    }
}
