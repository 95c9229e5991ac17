package permission

import android.app.Activity

/**
 * Steps into a request's outcome. deniedPermissions hears of the permissions still denied
 * (alwaysDenied: the system will not ask again for one of them, only the settings page can grant
 * it); without a listener they go to the callback's onDenied. onRequestFinished closes every request.
 */
interface PermissionListener {
    fun deniedPermissions(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        alwaysDenied: Boolean,
        callback: PermissionResultCallback?
    )

    fun onRequestFinished(
        activity: Activity,
        permissions: List<String>,
        grantResult: Boolean,
        callback: PermissionResultCallback?
    ) {
    }
}

/** A request's result: the permissions granted (all: every one asked for) and those denied. */
fun interface PermissionResultCallback {
    fun onGranted(permissions: List<String>, all: Boolean)

    fun onDenied(permissions: List<String>, alwaysDenied: Boolean) {}
}

/** The app's permission page was left: onGranted when every permission asked for is granted now. */
interface PermissionDialogListener {
    fun onGranted()
    fun onDenied()
}
