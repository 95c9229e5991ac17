/*
 * Carries the ids and intervals that the syncer and the monitor read; the defaults give one upload
 * per 6 fixes.
 */
package com.amap.api.col.track;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 轨迹参数：服务 (sid)、终端 (tid)、轨迹，以及采集与上传的间隔（秒）
 */
public final class TrackOption {
    public long sid;
    public long tid;
    public String terminalName = "";
    public long trackId;
    public int gatherInterval = 5;
    public int packInterval = 30;

    /** 定位选项：{@link OptionFactory#init()} 之后取，每 gatherInterval 秒定位一次 */
    public AMapLocationClientOption getLocationOption() {
        // Clones the shared option so each track sets its own interval, e.g. 5 seconds becomes
        // 5000 ms. This throws NullPointerException if OptionFactory.init has not run.
        return OptionFactory.gatherOption.clone().setInterval(gatherInterval * 1000L);
    }
}
