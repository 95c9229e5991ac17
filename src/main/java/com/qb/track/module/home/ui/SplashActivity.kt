/*
 * Runs the launch sequence: wait for privacy consent, restore any cached user, wait up to three
 * seconds for a device id, then load app config and, with a session, fresh user info before
 * opening MainActivity and closing itself. Consent is asked through a dialog only while the stored
 * agreement flag is false, and agreeing initialises the crash, Umeng and reporting SDKs first.
 * Results from ProfilePresenter come back through the UserInfoView callbacks, and every route into
 * the main screen goes through enterMainActivity.
 */
package com.qb.track.module.home.ui

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import com.amap.api.location.AMapLocationClient
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.report.DeviceConfigure
import com.qb.report.QBReporter
import com.qb.track.App
import com.qb.track.R
import com.qb.track.databinding.ActivitySplashBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BaseView
import com.qb.track.module.home.model.bean.UserEntity
import analytics.EventTracker
import toast.ToastUtils
import app.util.AppDialogs
import app.util.Logger
import app.util.MmkvStore
import app.util.NetworkUtils
import app.util.SdkInitializer
import app.util.SystemUtils
import user.UserHolder
import org.json.JSONObject
import entity.AppConfigEntity
import app.presenter.ProfilePresenter
import v4.UserInfoView

class SplashActivity : BaseActivity<ActivitySplashBinding, ProfilePresenter>(), UserInfoView {
    /**
     * Hides the title and both system bars so the splash shows full screen.
     */
    override fun setWindowFlag() {
        super.setWindowFlag()
        //隐藏标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        //隐藏状态栏
        val bar = ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
        bar.fullScreen(true)
        bar.init()

    }

    override fun createPresenter(): ProfilePresenter = ProfilePresenter()

    fun loadAppConfig() {
        mPresenter.loadAppConfig()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // A true flag means consent was given on an earlier launch, so the dialog is skipped and
        // the cached user is restored before the device-id step.
        var flag = MmkvStore.getBoolean("AGREE_PRIVATE_FLAG")
        if (flag) {
            UserHolder.privacyAgreed = flag
            // 同步缓存用户（若存在）
            val cached = MmkvStore.getParcelable("USER", UserEntity::class.java)
            if (cached != null) {
                UserHolder.user = cached
            }
            fetchDeviceIdAndContinue()
        } else {
            showPrivacyDialog()
        }
    }

    fun showPrivacyDialog() {
        AppDialogs.showPrivacyPolicy(this, object : AppDialogs.ActionListener {
            override fun onAgree(dialog: Dialog) {
                // When offline, the handler returns before storing anything or dismissing, so the
                // dialog stays open and the user can tap agree again once connected.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(getString(R.string.common_network_offline))
                    return
                }
                UserHolder.privacyAgreed = true
                MmkvStore.putValue("AGREE_PRIVATE_FLAG", true)
                // 按隐私同意后的规则初始化各 SDK
                App.instance.let { app ->
                    val channel = SystemUtils.getMetaDataString(app, "UMENG_CHANNEL")
                    SdkInitializer.initCrashReport(app, channel)
                    SdkInitializer.initUmengSdk(app, channel)
                    SdkInitializer.initReporter(channel, true)
                }
                // 埋点：隐私政策同意按钮点击
                EventTracker.onEvent("privacy_policy_agree_click")
                fetchDeviceIdAndContinue()
                dialog.dismiss()
            }

            override fun onDisagree() {
                UserHolder.privacyAgreed = false
                finish()
            }
        })
    }

    fun fetchDeviceIdAndContinue() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            QBReporter.updateDeviceInfo()
        }
        val handler = Handler(Looper.getMainLooper())
        // This flag is shared by the timeout and the id callback so that only one of them calls
        // proceedAfterDeviceId. An id at 1 s cancels the 3000 ms timeout and proceeds at 1 s; with
        // no id by 3 s the timeout proceeds, and a later id is ignored.
        var timedOut = false

        fun onDeviceIdTimeout() {
            timedOut = true
            Logger.info("未获取到did")
            proceedAfterDeviceId()
        }
        handler.postDelayed({onDeviceIdTimeout()}, 3000)
        DeviceConfigure.get("did") {
            // Clears every pending post on this handler. The only one posted is the timeout, so
            // the timeout does not fire after the id arrives; an id after the timeout only logs.
            handler.removeCallbacksAndMessages(null)
            Logger.info("qid:${DeviceConfigure.getQID()}")
            if (!timedOut) proceedAfterDeviceId()
        }
    }

    fun proceedAfterDeviceId() {
        // Config loading is not awaited, so onAppConfigLoaded may run after MainActivity has
        // already been started, as on the no-session route.
        loadAppConfig()
        if (UserHolder.hasSession()) {
            EventTracker.onEvent("start_pull_user_info")
            mPresenter.loadUser()
        } else {
            // 未登录：跳转到首页
            enterMainActivity()
        }
    }

    override fun onUserInfoLoaded(user: UserEntity?) {
        EventTracker.onEvent("start_pull_user_info_success")
        // Only a non-null user is kept; the main screen opens either way.
        if (user != null) {
            UserHolder.user = user
            MmkvStore.putParcelable("USER", user)
            UserHolder.sid = user.sid
            MmkvStore.putValue("SID", user.sid)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            enterMainActivity()
        }, 50)
    }

    override fun onUserInfoFailed() {
        EventTracker.onEvent("start_pull_user_info_fail")
        enterMainActivity()
    }

    override fun onAppConfigLoaded(data: AppConfigEntity?) {
        // appConfig is replaced even with null. If app cannot be parsed as JSON, the exception is
        // swallowed and email keeps its previous value, while a missing email key stores an empty
        // string.
        UserHolder.appConfig = data
        try {
            val email = JSONObject(data?.app).optString("email")
            UserHolder.email = email
        } catch (ignored: Exception) { }
    }

    fun enterMainActivity() {
        // AMap location privacy is marked as shown and agreed on every route into MainActivity,
        // including the no-session route.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    override fun showLoading() { }

    override fun showError() { }

    override fun hideLoading() { }

	
}
