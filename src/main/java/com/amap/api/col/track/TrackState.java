/*
 * Process-wide static state shared by all callers, lost when the process ends.
 */
package com.amap.api.col.track;

/**
 * 进程内的轨迹状态：0 未启动，1 轨迹同步已启动，2 定位采集中，3 定位采集已停止（轨迹同步仍在）
 */
public final class TrackState {
    private static int state;

    public static boolean isTrackStarted() {
        // True for 1, 2, 3 or any other nonzero value.
        return state != 0;
    }

    public static boolean isGatherStarted() {
        return state == 2;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static void clear() {
        state = 0;
    }
}
