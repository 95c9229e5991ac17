package permission

import android.app.Activity

/** The system settings page for the permissions (see PermissionUtils.settingsIntent). */
object PermissionSettings {
    fun open(activity: Activity, permissions: List<String>) {
        activity.startActivity(PermissionUtils.settingsIntent(activity, permissions))
    }
}
