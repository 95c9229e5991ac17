// Stands for the AMap track (Falcon) SDK's com.amap.api.track.query.model.BaseResponse: the service's error
// code and message, 10000 meaning success.
package com.amap.api.track.query.model;

import com.amap.api.track.TrackStore;

public class BaseResponse {
    private final int errorCode;
    private final String errorMsg;

    public BaseResponse(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorCode == TrackStore.OK;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
