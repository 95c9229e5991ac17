package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The system page where the app may be let run in the background: the app's details page (battery
 * usage and background activity are switched there; vendors' auto-start pages differ by device).
 */
object SettingsJumper {
    fun open(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }
}
