package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A permission request over Android's runtime permissions: permission(..) adds, interceptor(..) steps
 * into the denials, request(..) asks the system for those not granted yet and reports. The battery
 * optimization exemption is no runtime permission: it is asked for on its system page and read from
 * PowerManager. The activity must be a ComponentActivity (its result registry carries the answers).
 */
class PermissionUtils(private val activity: Activity) {
    private val permissions = ArrayList<String>()
    private var listener: PermissionListener? = null

    fun permission(permission: String): PermissionUtils {
        permissions.add(permission)
        return this
    }

    fun interceptor(listener: PermissionListener): PermissionUtils {
        this.listener = listener
        return this
    }

    /** Every permission already granted reports at once; else the system asks (battery: its page only). */
    fun request(callback: PermissionResultCallback) {
        val missing = permissions.filterNot { isGranted(activity, it) }
        when {
            missing.isEmpty() -> report(callback)
            BATTERY in missing -> launch(ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, missing)) { report(callback) }
            else -> launch(ActivityResultContracts.RequestMultiplePermissions(), missing.toTypedArray()) { report(callback) }
        }
    }

    private fun report(callback: PermissionResultCallback) {
        val denied = permissions.filterNot { isGranted(activity, it) }
        val granted = permissions - denied
        if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) {
            // Once denied, a permission the system no longer explains is one it will not ask for again.
            val alwaysDenied = denied.any { it != BATTERY && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            val listener = listener
            if (listener != null) listener.deniedPermissions(activity, permissions, denied, alwaysDenied, callback)
            else callback.onDenied(denied, alwaysDenied)
        }
        listener?.onRequestFinished(activity, permissions, denied.isEmpty(), callback)
    }

    private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, onResult: () -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        launcher = (activity as ComponentActivity).activityResultRegistry.register("permission#" + next++, contract) {
            launcher?.unregister()
            onResult()
        }
        launcher.launch(input)
    }

    companion object {
        private const val BATTERY = Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        private var next = 0

        fun with(fragment: Fragment) = PermissionUtils(fragment.requireActivity())

        /**
         * True only when every one of the permissions is granted.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        fun isGranted(context: Context, permission: String): Boolean =
            if (permission == BATTERY) {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
            } else {
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }

        /** Opens the settings page for the permissions; on return, whether they are all granted now. */
        fun openPermissionPage(activity: Activity, permissions: List<String>, listener: PermissionDialogListener) {
            PermissionUtils(activity).launch(ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, permissions)) {
                if (permissions.all { isGranted(activity, it) }) listener.onGranted() else listener.onDenied()
            }
        }

        /** The battery exemption's request page, or the app's details page where runtime permissions are switched. */
        fun settingsIntent(context: Context, permissions: List<String>): Intent {
            val packageUri = Uri.parse("package:" + context.packageName)
            return if (BATTERY in permissions) Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri)
            else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        }
    }
}
