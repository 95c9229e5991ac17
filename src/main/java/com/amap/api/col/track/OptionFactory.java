/*
 * Builds the shared gathering option once; later init calls return early, and TrackOption clones
 * it before setting an interval.
 */
package com.amap.api.col.track;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 采集用的定位选项：高精度、连续定位、不取地址
 */
public final class OptionFactory {
    /**
     * Null until init runs.
     */
    static AMapLocationClientOption gatherOption;

    public static void init() {
        if (gatherOption != null) {
            return;
        }
        gatherOption = new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(false)
                .setNeedAddress(false);
    }
}
