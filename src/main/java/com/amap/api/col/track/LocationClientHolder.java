/*
 * Lets location collection be started and stopped without callers holding an AMap client;
 * LocationStore implements it.
 */
package com.amap.api.col.track;

import android.content.Context;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位客户端
 */
public interface LocationClientHolder {
    void start(Context context, AMapLocationClientOption option, AMapLocationListener listener);

    void stop();
}
