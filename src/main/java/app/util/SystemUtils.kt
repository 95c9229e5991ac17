/*
 * Gathers Android helpers that query the package manager, system services, the current process and
 * the manufacturer string, many of them printing failures and returning "", null or false instead
 * of throwing. Several use App.instance as their Context instead of a passed one. The process name
 * comes from /proc/<pid>/cmdline with ActivityManager polling as fallback, and isMainProcess and
 * isAppForeground compare process names against the package name. The only mutable field is
 * lastClickTime, owned by isFastClick.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.qb.track.App
import com.ut.device.UTDevice
import permission.PermissionUtils
import toast.ToastUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

object SystemUtils {
    /**
     * getDeviceId returns this value before AGREE_PRIVATE_FLAG is set; once the flag is set, a
     * stored value equal to this is replaced like an empty one.
     */
    const val DEFAULT_DEVICE_ID = "ffffffffffffffffffffffff"
    /**
     * Time of the previous isFastClick call; starting at 0 means the first call never counts as
     * fast.
     */
    private var lastClickTime: Long = 0
    /**
     * Window in milliseconds within which a repeated isFastClick call counts as fast.
     */
    const val CLICK_INTERVAL_MS = 1000;

    /**
     * 关闭隐藏API的警告提示.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun disableHiddenApiWarning() {
        // The hidden API warning only exists from Android P on, so older versions return before
        // any reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Any of these reflective lookups can throw when the class or member is missing or
            // inaccessible; every such failure is printed and ignored by the catch below.
            var declaredConstructor: Constructor<*> = Class.forName("android.content.pm.PackageParser\$Package").getDeclaredConstructor(String::class.java);
            declaredConstructor.setAccessible(true);
            var activityThreadClass: Class<*> = Class.forName("android.app.ActivityThread");
            var declaredMethod: Method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, hence the null receiver; mHiddenApiWarningShown is
            // then set to true on the returned instance.
            var activityThread: Any? = declaredMethod.invoke(null);
            var declaredField: Field = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * 复制数据到剪贴板中.
     *
     * @param text 内容.
     */
    fun copyToClipboard(text: String?, toastText: String? = "已复制") {
        // 复制到粘贴板
        val clipboardManager: ClipboardManager? =
            App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?;
        // The ClipData is built even when the service is null; in that case nothing is copied and
        // no toast is shown.
        val clipData: ClipData = ClipData.newPlainText("Label", text);
        clipboardManager?.let {
            it.setPrimaryClip(clipData);
            // Passing null as toastText copies silently; the toast only follows setPrimaryClip
            // returning.
            toastText?.let { message ->
                ToastUtils.show(message);
            }
        }
    }

    /**
     * 获取APP的Name.
     */
    fun getAppName(context: Context, packageName: String?): String? {
        // packageName must not be null: the !! throws NullPointerException, which this catch does not
        // handle. An unknown package returns "".
        var packageManager: PackageManager = context.packageManager;
        try {
            return packageManager.getApplicationLabel(
                packageManager.getPackageInfo(
                    packageName!!,
                    0
                ).applicationInfo!!
            ).toString();
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取PackName.
     */
    fun getPackageName(context: Context): String {
        return try {
            var packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // Any exception here, not only NameNotFoundException, yields "".
            packageInfo.packageName;
        } catch (e: Exception) {
            e.printStackTrace();
            "";
        }
    }

    /**
     * 获取assets下文件的内容.
     */
    fun readAssetFile(context: Context, fileName: String?): String {
        var stringBuilder: StringBuilder = StringBuilder();
        try {
            var bufferedReader: BufferedReader =
                BufferedReader(InputStreamReader(context.assets.open(fileName!!)));
            while (true) {
                var readLine: String? = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else {
                    // Lines are appended without separators, so a file with lines a and b returns
                    // "ab".
                    stringBuilder.append(readLine);
                }
            }
        } catch (e: IOException) {
            // On IOException the text read so far is returned, which is "" when open itself fails.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 获取设备ID.
     *
     * @param context context.
     * @return.
     */
    fun getDeviceId(context: Context?): String {
        // The stored id is kept unless it is empty, or it equals DEFAULT_DEVICE_ID while the
        // privacy flag is set.
        var deviceId: String = MmkvStore.getString("DEVICE_ID");
        // Only after AGREE_PRIVATE_FLAG is true is UTDevice queried, and its id is persisted under
        // DEVICE_ID so later calls reuse it.
        if (MmkvStore.getBoolean("AGREE_PRIVATE_FLAG")) {
            if (TextUtils.isEmpty(deviceId) || DEFAULT_DEVICE_ID == deviceId) {
                deviceId = UTDevice.getUtdid(context);
                MmkvStore.putValue("DEVICE_ID", deviceId);
            }
        } else {
            if (TextUtils.isEmpty(deviceId)) {
                // Before consent the default is returned but not stored, so the first call after
                // consent fetches and saves a real id.
                deviceId = DEFAULT_DEVICE_ID;
            }
        }
        return deviceId;
    }

    /**
     * 获取属性的值.
     *
     * @param context 上下文.
     * @param key     key.
     * @return String.
     */
    fun getMetaDataString(context: Context, key: String?): String {
        var retVal = ""
        try {
            var packageManager: PackageManager = context.packageManager;
            var applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing key or a non-string value, which leaves
            // retVal as "".
            var value = applicationInfo.metaData.getString(key);
            if (value != null) {
                retVal = value;
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return retVal
    }

    /**
     * 获取进程名称.
     */
    private fun getProcessNameFromCmdline(): String? {
        var processName: String? = null;
        var bufferedReader: BufferedReader? = null;
        try {
            var pid: Int = android.os.Process.myPid();
            bufferedReader = BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/$pid/cmdline"),
                    "iso-8859-1"
                )
            );
            var stringBuilder: StringBuilder = StringBuilder();
            // ISO-8859-1 maps each byte to one char; the loop stops at the first NUL (0) or end of
            // stream (-1), so only the first NUL-terminated field of cmdline, the process name, is
            // kept.
            var c: Int = bufferedReader.read();
            while (c > 0) {
                stringBuilder.append(c.toChar());
                c = bufferedReader.read();
            }
            processName = stringBuilder.toString();
        } catch (th: Exception) {
            // 读取失败时返回null
        } finally {
            try {
                bufferedReader?.close();
            } catch (e: IOException) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 获取当前进程的名称.
     *
     * @param context 上下文.
     */
    fun getProcessName(context: Context?): String? {
        // An empty cmdline gives "", not null, so the ActivityManager fallback runs only when
        // reading the file threw.
        var processName: String? = getProcessNameFromCmdline();
        if (processName == null) {
            // context is dereferenced only on this fallback path, so a null context throws only
            // when cmdline reading failed.
            processName = getProcessNameFromActivityManager(context!!);
        }
        return processName;
    }

    /**
     * 进程管理器获取进程名称.
     *
     * @param context 上下文.
     */
    private fun getProcessNameFromActivityManager(context: Context): String? {
        val am: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        var processName: String? = null;
        // Keeps polling every 100 ms until a running process with this pid has a non-empty name,
        // so the caller blocks for as long as that takes.
        do {
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses
            if (runningAppProcesses != null) {
                for (processInfo: ActivityManager.RunningAppProcessInfo in runningAppProcesses) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        processName = processInfo.processName;
                        break
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (e: InterruptedException) {
                e.printStackTrace();
            }
        } while (true);
        return processName;
    }


    /**
     * 获取状态栏高度.
     */
    fun getStatusBarHeight(): Int {
        // -1 is returned when getIdentifier finds no status_bar_height dimen, since it returns 0
        // in that case.
        var result: Int = -1;
        var resourceId: Int =
            App.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = App.instance.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取版本号信息.
     *
     * @param context context.
     */
    fun getVersionName(context: Context): String {
        var packageManager: PackageManager = context.packageManager;
        return try {
            var packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0);
            return packageInfo.versionName!!;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
            ""
        }
    }

    /**
     * 是否是华为.
     */
    val isHuawei: Boolean
        get() = "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true);

    /**
     * 是否快速点击.
     */
    fun isFastClick(): Boolean {
        val currentTime: Long = System.currentTimeMillis();
        // Example: calls at t, t+600 and t+1700 ms return false, true, false, because every call,
        // fast or not, moves lastClickTime forward.
        val isFast:Boolean = (currentTime - lastClickTime < CLICK_INTERVAL_MS);
        lastClickTime = currentTime;
        return isFast;
    }

    /**
     * 是否是小米.
     */
    val isXiaomi: Boolean
        get() = "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true);

    /**
     * 判断是否是主进程.
     *
     * @param context 上下文.
     * @return Boolean.
     */
    fun isMainProcess(context: Context?): Boolean {
        // A null context is reported as not the main process.
        if (context == null) {
            return false;
        }
        val packageName: String? = context.applicationContext.getPackageName();
        val processName: String? = getProcessName(context);
        // Secondary processes carry a suffix after the package name, such as package:remote, so
        // they compare unequal; a null process name also gives false.
        return packageName == processName;
    }

    /**
     * 是否是Oppo.
     */
    val isOppo: Boolean
        get() = "OPPO".equals(Build.MANUFACTURER, ignoreCase = true);

    /**
     * 判断app的状态 前后台.
     */
    fun isAppForeground(context: Context): Boolean {
        var activityManager: ActivityManager =
            context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
        var appProcesses: MutableList<ActivityManager.RunningAppProcessInfo>? =
            activityManager.getRunningAppProcesses();
        // A null or empty process list is treated as background.
        if (appProcesses == null || appProcesses.size <= 0) {
            return false;
        }
        // getPackageName returns "" on failure, and then no process matches.
        var packageName: String = getPackageName(context);
        for (appProcess: ActivityManager.RunningAppProcessInfo in appProcesses) {
            // Only a process named exactly like the package counts, so a foreground secondary
            // process does not make this true.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == packageName
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为vivo.
     */
    val isVivo: Boolean
        get() = "vivo".equals(Build.MANUFACTURER, ignoreCase = true);

    /**
     * 是否是vivo应用市场.
     */
    fun isVivoChannel(channel: String): Boolean {
        // The comparison ignores case, so VIVO and Vivo also match.
        return channel.equals("vivo", ignoreCase = true);
    }

    /**
     * 获得Activity.
     */
    fun getActivityFromContext(context: Context?): Activity? {
        // Unwraps ContextWrapper layers through baseContext until an Activity is found; reaching a
        // Context that is neither, as when unwrapping an Application, returns null.
        var target: Context? = context
        if (target != null) {
            if (target is Activity) {
                return target;
            } else if (target is ContextWrapper) {
                target = target.baseContext;
                return getActivityFromContext(target);
            }
        }
        return null;
    }

    /**
     * 弹出软键盘.
     */
    fun showSoftInput(editText: EditText) {
        val inputManager: InputMethodManager =
            App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED; the EditText normally
        // needs focus for the request to take effect.
        inputManager.showSoftInput(editText, 0);
    }

    fun getDimenPixelOffset(resId: Int): Int {
        // getDimensionPixelOffset truncates the scaled value to an int, whereas
        // getDimensionPixelSize rounds it.
        return App.instance.resources.getDimensionPixelOffset(resId);
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Coarse and fine location are both passed; how they are combined is decided by
        // PermissionUtils.hasPermissions.
        return PermissionUtils.hasPermissions(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        );
    }
}
