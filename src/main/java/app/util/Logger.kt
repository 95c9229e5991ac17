package app.util

import android.util.Log

/**
 * The app's log, under one tag.
 */
object Logger {
    private const val TAG = "track"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
