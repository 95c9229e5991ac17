/*
 * Shows a track preview screen with a fixed 24-hour time window, a replayable Lottie animation and
 * entry points to payment and adding friends. Click handlers are debounced and log analytics
 * events before navigating. The screen listens on EventBus for login-success and refresh events on
 * the main thread, and closes itself when either one finds the user not logged in.
 */
package com.qb.track.module.home.ui

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityPreviewTrackBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.base.BaseView
import com.qb.track.module.mine.ui.AddFriendActivity
import com.qb.track.utils.Animators
import analytics.EventTracker
import event.LoginSuccessEvent
import event.RefreshEvent
import app.util.setDebouncedClickListener
import app.util.DateUtils
import app.util.OneLoginManager
import user.UserHolder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class PreviewTrackActivity : BaseActivity<ActivityPreviewTrackBinding, BasePresenter<BaseView>>(),
    BaseView {
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginSuccess(data: LoginSuccessEvent) {
        finishIfLoggedOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshUser(data: RefreshEvent) {
        finishIfLoggedOut()
    }

    /**
     * Called from both EventBus handlers; a logged-in user keeps the screen open, and for anyone
     * else it closes.
     */
    fun finishIfLoggedOut() {
        if (!UserHolder.isLoggedIn()) finish()
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        // 埋点：打开页面
        EventTracker.onEvent(
            "example_page",
        )

        val endTime = System.currentTimeMillis()
        // The window ends now and starts 86,400,000 ms (24 hours) earlier; both ends are formatted
        // to minute precision for display only.
        val startTime = System.currentTimeMillis() - 86400000
        binding.startTimeText.text = DateUtils.formatMillis(startTime, DateUtils.MINUTE_PATTERN)
        binding.endTimeText.text = DateUtils.formatMillis(endTime, DateUtils.MINUTE_PATTERN)
        binding.backImage.setDebouncedClickListener {
            finish()
        }
        binding.playTrackText.setDebouncedClickListener {
            // Cancelling first means each tap starts a fresh run of the preview, whatever state
            // the previous run is in.
            if (binding.previewLottie.isAnimating()) binding.previewLottie.cancelAnimation()
            binding.previewLottie.playAnimation()
        }
        binding.timeLayout.setDebouncedClickListener {
            EventTracker.onEvent(
                "example_date_click",
            )
            // There are three cases: no session opens the one-click login, a session with a
            // logged-in user opens ChoosePayActivity, and a session without a logged-in user does
            // nothing.
            if (!UserHolder.hasSession()) {
                OneLoginManager.startLogin()
            } else if (UserHolder.isLoggedIn()) {
                startActivity(ChoosePayActivity.createIntent(this@PreviewTrackActivity))
            }
        }

        // 监听添加好友区域点击事件
        binding.addFriendLayout.setDebouncedClickListener {
            EventTracker.onEvent(
                "example_but_click",
            )
            startActivity(Intent(this@PreviewTrackActivity, AddFriendActivity::class.java))
        }

        // 监听添加好友图标点击事件
        binding.addFriendImage.setDebouncedClickListener {
            // This uses the same event name and destination as the layout above, so analytics
            // cannot tell an icon tap from a layout tap.
            EventTracker.onEvent(
                "example_but_click",
            )
            startActivity(Intent(this@PreviewTrackActivity, AddFriendActivity::class.java))
        }
        Animators.startButtonAnim(lifecycle, binding.addFriendLayout)
    }

    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun hideLoading() {
    }

    override fun getViewBinding(): ActivityPreviewTrackBinding {
        return ActivityPreviewTrackBinding.inflate(layoutInflater)
    }

    /**
     * 在activity销毁时停止动画
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.previewLottie.cancelAnimation()
    }
}
