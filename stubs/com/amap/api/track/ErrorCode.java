// Stands for the AMap track (Falcon) SDK's com.amap.api.track.ErrorCode: the member the SDK core calls.
package com.amap.api.track;

public final class ErrorCode {
    /** Track codes of location errors start here, clear of the 2005-2014 lifecycle codes. */
    private static final int LOC_ERROR_BASE = 3000;

    /** The track error code that reports AMap location error code {@code locErrorCode}. */
    public static int getLocErrCode(int locErrorCode) {
        return LOC_ERROR_BASE + locErrorCode;
    }
}
