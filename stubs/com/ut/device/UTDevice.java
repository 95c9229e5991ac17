// Stand-in for Alibaba's UTDID device-id SDK (com.ut.device.UTDevice), which no registry serves:
// a random id made on the first call and kept in the app's preferences after that.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class UTDevice {
    public static String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            prefs.edit().putString("utdid", id).commit();
        }
        return id;
    }
}
