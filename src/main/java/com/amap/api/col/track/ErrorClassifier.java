/*
 * Sorts track-service result codes: NO_TERMINAL means sync cannot go on, and OK needs no report to
 * the caller.
 */
package com.amap.api.col.track;

import com.amap.api.track.TrackStore;

/**
 * 轨迹服务应答的分类
 */
public final class ErrorClassifier {
    /** 服务上没有这个终端：轨迹同步无法继续 */
    public static boolean shouldStopTrack(int errorCode) {
        return errorCode == TrackStore.NO_TERMINAL;
    }

    /** 上传成功：无需告知调用方 */
    public static boolean isIgnored(int errorCode) {
        return errorCode == TrackStore.OK;
    }
}
