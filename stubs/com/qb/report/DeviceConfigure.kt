// Stands in for the maker's own device-id SDK (com.qb.report), which no registry serves: the device
// id (did) and the install id (qid) are made once, on first use, and kept in the app's preferences.
package com.qb.report

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.qb.track.App
import java.util.UUID

object DeviceConfigure {

    fun getDid(): String = id("did")

    fun getQID(): String = id("qid")

    /** Answers the value of key ("did" or "qid"; null for others) on the main thread, as the SDK's callback does. */
    fun get(key: String, callback: (String?) -> Unit) {
        val value = if (key == "did" || key == "qid") id(key) else null
        Handler(Looper.getMainLooper()).post { callback(value) }
    }

    private fun id(key: String): String {
        val prefs = App.instance.getSharedPreferences("qb_report", Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(key, it).apply()
        }
    }
}
