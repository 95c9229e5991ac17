// Stands for AMap's track (Falcon) service behind the SDK: the terminals of each service (sid) and the
// points uploaded to them, kept in memory while the process runs. Error code 10000 is success; a history
// query answers one page of the terminal's points in the time range, in the order they were uploaded.
package com.amap.api.track;

import android.text.TextUtils;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackStore {
    public static final int OK = 10000;
    public static final int INVALID_PARAMS = 20000;
    public static final int NO_TERMINAL = 20009;
    public static final int TERMINAL_EXISTS = 20010;

    private static final Map<String, Long> tidByName = new HashMap<>(); // "sid/name" -> tid
    private static final Map<Long, Long> sidByTid = new HashMap<>();
    private static final Map<Long, List<Point>> pointsByTid = new HashMap<>();
    private static long lastTid;

    static synchronized QueryTerminalResponse queryTerminal(QueryTerminalRequest request) {
        if (request.sid <= 0) {
            return new QueryTerminalResponse(INVALID_PARAMS, "参数错误: sid", 0);
        }
        Long tid = tidByName.get(request.sid + "/" + request.terminal);
        return new QueryTerminalResponse(OK, "", tid == null ? 0 : tid);
    }

    static synchronized AddTerminalResponse addTerminal(AddTerminalRequest request) {
        if (request.sid <= 0 || TextUtils.isEmpty(request.terminal)) {
            return new AddTerminalResponse(INVALID_PARAMS, "参数错误: sid, terminal", 0);
        }
        String name = request.sid + "/" + request.terminal;
        if (tidByName.containsKey(name)) {
            return new AddTerminalResponse(TERMINAL_EXISTS, "终端已存在", 0);
        }
        long tid = ++lastTid;
        tidByName.put(name, tid);
        sidByTid.put(tid, request.sid);
        pointsByTid.put(tid, new ArrayList<>());
        return new AddTerminalResponse(OK, "", tid);
    }

    public static synchronized boolean hasTerminal(long sid, long tid) {
        Long owner = sidByTid.get(tid);
        return owner != null && owner == sid;
    }

    /** Keeps points sent to a terminal; answers OK, or NO_TERMINAL when the service has no such terminal. */
    public static synchronized int upload(long sid, long tid, List<Point> points) {
        if (!hasTerminal(sid, tid)) {
            return NO_TERMINAL;
        }
        pointsByTid.get(tid).addAll(points);
        return OK;
    }

    static synchronized HistoryTrackResponse queryHistoryTrack(HistoryTrackRequest request) {
        if (request.page < 1 || request.pageSize < 1) {
            return new HistoryTrackResponse(INVALID_PARAMS, "参数错误: page, pageSize", null);
        }
        if (!hasTerminal(request.sid, request.tid)) {
            return new HistoryTrackResponse(NO_TERMINAL, "终端不存在", null);
        }
        List<Point> inRange = new ArrayList<>();
        for (Point point : pointsByTid.get(request.tid)) {
            if (point.getTime() >= request.startTime && point.getTime() <= request.endTime) {
                inRange.add(point);
            }
        }
        int from = (int) Math.min((long) (request.page - 1) * request.pageSize, inRange.size());
        int to = Math.min(from + request.pageSize, inRange.size());
        return new HistoryTrackResponse(OK, "", new HistoryTrack(inRange.size(), new ArrayList<>(inRange.subList(from, to))));
    }
}
