/*
 * Starts the entry activities under Robolectric and checks what the user sees and what ends up
 * stored, from first launch through login to purchase. Every screen is built through open, which
 * records its controller; quiet destroys them all, unregisters the test from the event bus and
 * resets PayManager's paid flag. fresh clears the privacy flag and the sid held by UserHolder,
 * then subscribes the test so onLogin collects each LoginSuccessEvent. Asynchronous results are
 * waited for with until, against the server log, toasts, dialogs or started intents. The looper is
 * advanced by hand where countdowns or delays matter.
 */
package com.qb.track.module.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MmkvStore
import com.amap.api.location.AMapLocationClient
import com.qb.track.BackendTestBase
import com.qb.track.R
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.home.ui.ChoosePayActivity
import com.qb.track.module.home.ui.LoginActivity
import com.qb.track.module.home.ui.MainActivity
import com.qb.track.module.home.ui.PreviewTrackActivity
import com.qb.track.module.home.ui.SplashActivity
import com.qb.track.module.mine.ui.AddFriendActivity
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import pay.PayManager
import org.robolectric.shadows.ShadowToast
import user.UserHolder
import java.time.Duration

/** The way in: splash and privacy, the main tabs, SMS login, the VIP purchase and the preview track. */
class EntryScreensTest : BackendTestBase() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onLogin; the login test expects exactly one event after a successful login.
     */
    private val logins = ArrayList<LoginSuccessEvent>()
    /**
     * Every controller built by open, destroyed after the test.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Subscribe
    fun onLogin(event: LoginSuccessEvent) {
        logins.add(event)
    }

    @Before
    fun fresh() {
        // Both live in the UserHolder singleton and would otherwise carry over from the previous
        // test.
        UserHolder.privacyAgreed = false
        UserHolder.sid = 0
        EventBus.getDefault().register(this)
    }

    @After
    fun quiet() {
        opened.forEach { it.destroy() } // the event bus outlives a test: no screen of one hears the next one's events
        EventBus.getDefault().unregister(this)
        PayManager.paid = false
    }

    @Test
    fun splashAsksForPrivacyDisagreeClosesAgreeOpensTheThreeTabs() {
        val refused = open(SplashActivity::class.java)
        // The first splash is refused with the disagree button: it finishes and the agreement flag
        // stays unset.
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNotAgree)!!)
        assertTrue(refused.isFinishing)
        assertFalse(MmkvStore.getBoolean("AGREE_PRIVATE_FLAG"))

        // Nothing was stored, so a second splash must show the dialog again.
        val splash = open(SplashActivity::class.java)
        val privacy = ShadowDialog.getLatestDialog()
        assertTrue(privacy.isShowing)
        click(privacy.findViewById<View>(R.id.tvAgree)!!)
        assertFalse(privacy.isShowing)
        assertTrue(MmkvStore.getBoolean("AGREE_PRIVATE_FLAG"))
        // The splash starts Main asynchronously, so the test waits for its intent and builds
        // MainActivity from it, as the system would.
        until { shadowOf(splash).peekNextStartedActivity() != null }
        val main = open(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
        // Three pages in the pager, with the home tab selected first.
        assertEquals(3, main.binding.mainVp.adapter!!.itemCount)
        assertTrue(main.binding.homeTab.isSelected)
    }

    @Test
    fun aStoredSessionLoadsTheUserBeforeMainOpens() {
        val user = signIn("13800000001")
        MmkvStore.putValue("AGREE_PRIVATE_FLAG", true)
        // The stored copy has an old name, so a name matching the server's proves the user was
        // reloaded through user/info and written back, together with its sid.
        MmkvStore.putParcelable("USER", user.copy(name = "旧名字"))
        // Cleared so the splash has only the stored copy to start from.
        UserHolder.user = null
        val splash = open(SplashActivity::class.java)
        // With agreement already stored no dialog appears, and UserHolder.privacyAgreed is set
        // from storage.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(UserHolder.privacyAgreed)
        until { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(server.log().any { it.startsWith("user/info") })
        assertEquals(user.name, UserHolder.user!!.name)
        assertEquals(user.name, MmkvStore.getParcelable("USER", UserEntity::class.java)!!.name)
        assertEquals(user.sid, MmkvStore.getLong("SID"))
    }

    @Test
    fun aStoredSessionOpensMainWhenTheBackendNoLongerKnowsItOrCannotBeReached() {
        MmkvStore.putValue("AGREE_PRIVATE_FLAG", true)
        // A token the server rejects makes user/info answer 401, yet the splash still opens Main.
        MmkvStore.putParcelable("USER", signIn("13800000001").copy(token = "expired"))
        val refused = open(SplashActivity::class.java)
        until { shadowOf(refused).peekNextStartedActivity() != null }
        assertTrue(server.log().any { it.startsWith("user/info -> 401") })
        assertEquals(MainActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
        // With the server stopped the request fails outright and Main still opens, so a failed
        // session check does not keep the user out.
        server.stop()
        val offline = open(SplashActivity::class.java)
        until { shadowOf(offline).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabsSwitchPagesAndANewerVersionIsOffered() {
        // As the splash does before it opens the main screen.
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        val main = open(MainActivity::class.java)
        click(main.binding.locationTab)
        assertEquals(1, main.binding.mainVp.currentItem)
        assertTrue(main.binding.locationTab.isSelected)
        assertFalse(main.binding.homeTab.isSelected)
        click(main.binding.mineTab)
        assertEquals(2, main.binding.mainVp.currentItem)
        click(main.binding.homeTab)
        assertEquals(0, main.binding.mainVp.currentItem)
        // The update offer comes later and is found among the shown dialogs by its version view.
        until { upgradeDialog() != null }
        assertEquals("V1.2.0", upgradeDialog()!!.findViewById<TextView>(R.id.tv_version)!!.text)
    }

    @Test
    fun loginSendsACodeCountsDownNeedsThePrivacyBoxAndRefusesAWrongCode() {
        val phone = "13800000005"
        val screen = open(LoginActivity::class.java)
        val b = screen.binding
        // Without a phone, asking for a code only shows a toast.
        click(b.getVerificationCodeTv)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        b.phoneEt.setText(phone)
        click(b.getVerificationCodeTv)
        until { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Once the code is sent the button is disabled and counts down; two seconds of looper time
        // later its text ends with the seconds suffix.
        assertFalse(b.getVerificationCodeTv.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(b.getVerificationCodeTv.text.endsWith("s后重新获取"))

        val code = smsCode(phone)
        // smsCode gives the code issued for this phone; entering the other of 0000 and 1111 makes
        // the code wrong for sure, e.g. 1111 when the code is 0000.
        b.verificationCodeEt.setText(if (code == "0000") "1111" else "0000")
        assertTrue(b.loginVerificationCodeBtn.isEnabled)
        // With the privacy box unchecked, login first asks for agreement; agreeing checks the box
        // and goes on with the request.
        click(b.loginVerificationCodeBtn)
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertNull(UserHolder.user)
        click(ask.findViewById<View>(R.id.agreeTv)!!)
        assertTrue(b.verificationCodeLoginCb.isChecked)
        val loading = ShadowDialog.getLatestDialog()
        // The loading dialog closing marks the end of the refused request: user/login answered
        // with a 4xx status, the screen stays and nothing is stored.
        until { !loading.isShowing }
        assertTrue(server.log().any { it.startsWith("user/login -> 4") })
        assertFalse(screen.isFinishing)
        assertNull(UserHolder.user)
        assertNull(MmkvStore.getParcelable("USER", UserEntity::class.java))

        b.verificationCodeEt.setText(code)
        click(b.loginVerificationCodeBtn)
        // With the right code the screen finishes, the user and its sid are stored, and exactly
        // one LoginSuccessEvent is posted.
        until { screen.isFinishing }
        assertEquals(phone, UserHolder.user!!.phone)
        assertEquals(phone, MmkvStore.getParcelable("USER", UserEntity::class.java)!!.phone)
        assertEquals(UserHolder.user!!.sid, MmkvStore.getLong("SID"))
        assertEquals(1, logins.size)
    }

    @Test
    fun vipScreenListsProductsMovesTheSelectionOrdersAndShowsTheUnpaidAnswer() {
        signIn("13800000001")
        // Without agreement the purchase screen loads no products (see the guest test below), so
        // it is set here.
        UserHolder.privacyAgreed = true
        val screen = open(ChoosePayActivity::class.java, ChoosePayActivity.createIntent(app))
        val products = screen.binding.choosePayRv
        // Rows are read by adapter position, which needs both the adapter filled and its children
        // laid out.
        until { products.adapter?.itemCount == 3 && products.childCount > 0 }
        // The first product starts selected; tapping another moves the single selection to it.
        assertTrue(row(products, 0).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)
        click(row(products, 1))
        assertTrue(row(products, 1).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)
        assertFalse(row(products, 0).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)
        val ways = screen.binding.choosePayWayRv
        assertEquals(View.VISIBLE, ways.visibility)
        // Choosing the second pay way swaps the selected and unselected icons, checked by the
        // resource each drawable was made from.
        click(row(ways, 1))
        assertEquals(R.drawable.ic_choose_pay_select, shadowOf(row(ways, 1).findViewById<ImageView>(R.id.payWayIv)!!.drawable).createdFromResId)
        assertEquals(R.drawable.ic_choose_pay_unselect, shadowOf(row(ways, 0).findViewById<ImageView>(R.id.payWayIv)!!.drawable).createdFromResId)

        // paid is false, so the payment fails: the log line shows the product's subject went into
        // the call, the custom toast reports failure, the button is enabled again and the server's
        // type stays empty.
        click(screen.binding.choosePayOpenTv)
        until { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowLog.getLogsForTag("track").any { it.msg.startsWith("pay wepay") && it.msg.contains("subject=年度会员") })
        assertEquals("支付失败", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv)!!.text)
        assertTrue(screen.binding.choosePayOpenTv.isEnabled)
        assertEquals("", api.getUserInfo().blockingFirst().data!!.type)

        // The first close shows a dialog instead of leaving; only the second close finishes the
        // screen.
        click(screen.binding.choosePayCloseIv)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.isFinishing)
        click(screen.binding.choosePayCloseIv)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun previewShowsTheLastDayPlaysAndLeadsToLoginPayOrAddFriend() {
        val screen = open(PreviewTrackActivity::class.java)
        val b = screen.binding
        // The start time is preset as a yyyy-MM-dd HH:mm string.
        assertTrue(b.startTimeText.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        until { b.previewLottie.composition != null }
        assertFalse(b.previewLottie.isAnimating)
        tap(b.playTrackText)
        assertTrue(b.previewLottie.isAnimating)
        shadowOf(Looper.getMainLooper()).idle() // Robolectric runs its frames at once: played to the end
        assertFalse(b.previewLottie.isAnimating)
        assertTrue(b.previewLottie.progress > 0.9f)
        // Tapping again after the end restarts the animation from progress 0.
        tap(b.playTrackText)
        assertTrue(b.previewLottie.isAnimating)
        assertEquals(0f, b.previewLottie.progress)
        // With no user the time row opens login with showOneLogin false; once signed in, the same
        // row opens the purchase screen.
        click(b.timeLayout)
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertFalse(login.getBooleanExtra("showOneLogin", true))
        signIn("13800000001")
        click(b.timeLayout)
        assertEquals(ChoosePayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        click(b.addFriendLayout)
        assertEquals(AddFriendActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreeingOfflineIsRefusedAndTheDialogStays() {
        // No active network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = open(SplashActivity::class.java)
        val privacy = ShadowDialog.getLatestDialog()
        click(privacy.findViewById<View>(R.id.tvAgree)!!)
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast())
        assertTrue(privacy.isShowing)
        assertFalse(MmkvStore.getBoolean("AGREE_PRIVATE_FLAG"))
        // Four seconds of looper time pass and still no activity starts, so a refused agreement
        // never moves the splash on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun loginNeedsAPhoneAndFourCharactersAndTheCodeButtonReturnsAfterAMinute() {
        val b = open(LoginActivity::class.java).binding
        // The login button needs both a phone and a four-character code: a code alone, or a phone
        // with three characters, leaves it disabled.
        b.verificationCodeEt.setText("1234")
        assertFalse(b.loginVerificationCodeBtn.isEnabled)
        b.phoneEt.setText("13800000006")
        assertTrue(b.loginVerificationCodeBtn.isEnabled)
        b.verificationCodeEt.setText("123")
        assertFalse(b.loginVerificationCodeBtn.isEnabled)
        click(b.getVerificationCodeTv)
        // After 30 seconds the countdown still holds; after 61 in all the button is back with its
        // first text, so the wait is about a minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(b.getVerificationCodeTv.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(b.getVerificationCodeTv.isEnabled)
        assertEquals("获取验证码", b.getVerificationCodeTv.text)
    }

    @Test
    fun withoutPrivacyNothingLoadsAGuestLeavesAtOnceAndTheStartEntryClosesToMain() {
        // No agreement and no user: the screen shows a toast, closes at once on the close icon
        // without the dialog, still sends order/record and never asks for products.
        val guest = open(ChoosePayActivity::class.java, ChoosePayActivity.createIntent(app))
        assertEquals("您尚未同意隐私政策，请退出应用重新进入并同意", ShadowToast.getTextOfLatestToast())
        click(guest.binding.choosePayCloseIv)
        assertTrue(guest.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        until { server.log().any { it.startsWith("order/record") } }
        assertTrue(server.log().none { it.startsWith("product/") })

        // Opened without the intent from createIntent, the screen hides its close icon, and the
        // close text goes to Main and finishes.
        val start = open(ChoosePayActivity::class.java)
        assertEquals(View.GONE, start.binding.choosePayCloseIv.visibility)
        click(start.binding.choosePayCloseTv)
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun theExitDialogBuysTheShownProductAndAPaidOrderReloadsTheMember() {
        signIn("13800000001")
        UserHolder.privacyAgreed = true
        // paid true makes the payment launch report success.
        PayManager.paid = true
        val screen = open(ChoosePayActivity::class.java, ChoosePayActivity.createIntent(app))
        until { screen.binding.choosePayRv.adapter?.itemCount == 3 }
        click(screen.binding.choosePayCloseIv)
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.findViewById<TextView>(R.id.tipsTv)!!.text.contains("开通会员，随时查看好友位置"))
        // Confirming the dialog buys the product it shows.
        tap(exit.findViewById<View>(R.id.tvSure)!!)
        // The main looper is not let run until the backend has the order and is told it was paid.
        val end = System.currentTimeMillis() + 10_000
        // Polls without running the looper, failing the assertion after 10 seconds.
        while (server.log().none { it.startsWith("order/placeOrder") }) assertTrue(System.currentTimeMillis() < end)
        server.markVip("13800000001")
        until { screen.isFinishing }
        assertEquals("支付成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv)!!.text)
        // Type 2 on both the held and the stored user, plus the 19.90 amount, show the member was
        // reloaded after payment; no other screen opens.
        assertEquals("2", UserHolder.user!!.type)
        assertEquals("2", MmkvStore.getParcelable("USER", UserEntity::class.java)!!.type)
        assertEquals("19.90", UserHolder.vipPayAmount)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * Found by its version text view, only among dialogs still showing.
     */
    private fun upgradeDialog(): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.tv_version) != null }

    /**
     * Fails when that position is not laid out, which is why tests wait for children first.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
}
