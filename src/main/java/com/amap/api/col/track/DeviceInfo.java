/*
 * Derives a stable per-device string: the name-based UUID of the ANDROID_ID's UTF-8 bytes, so the
 * same ANDROID_ID always yields the same 36-character result.
 */
package com.amap.api.col.track;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceInfo {
    /** 设备的 UUID（由 ANDROID_ID 生成）；设备没有 ANDROID_ID 时为空串 */
    public static String getUuid(Context context) {
        // This may be null; TextUtils.isEmpty treats null and "" alike.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
