/*
 * Creates, configures and starts a client in start; stop stops it, destroys it and forgets it.
 */
package com.amap.api.col.track;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 持有 AMap 定位客户端；客户端建不起来（如未同意隐私政策）时，以一个定位错误告知监听者
 */
public final class LocationStore implements LocationClientHolder {
    private AMapLocationClient client;

    @Override
    public void start(Context context, AMapLocationClientOption option, AMapLocationListener listener) {
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            // The listener gets the failure as a location whose error code is
            // ERROR_CODE_FAILURE_INIT, so its usual error path handles it; the field is not
            // assigned.
            AMapLocation error = new AMapLocation("");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            error.setErrorInfo(e.toString());
            listener.onLocationChanged(error);
            return;
        }
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
    }

    @Override
    public void stop() {
        // Makes stop a no-op before any successful start and on a second call.
        if (client == null) {
            return;
        }
        client.stopLocation();
        client.onDestroy();
        client = null;
    }
}
