// Stands in for the maker's own report SDK (com.qb.report): the device's details it would send with
// the device id go to the log.
package com.qb.report

import android.os.Build
import app.util.Logger

object QBReporter {
    fun updateDeviceInfo() {
        Logger.info("device ${Build.MANUFACTURER} ${Build.MODEL} sdk ${Build.VERSION.SDK_INT} did ${DeviceConfigure.getDid()}")
    }
}
