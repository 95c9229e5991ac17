/*
 * Checks the settings screens reached from the mine tab, each one built with Robolectric and
 * driven by clicks, with the server from BackendTestBase supplying questions, versions and the
 * stored feedback. UserHolder.email and UserHolder.versionInfo are cleared before every test,
 * because the screens read them and a value set in one test would otherwise leak into the next.
 * Results are read from views, toasts, the latest dialog and the intents each screen starts. The
 * upgrade test follows the offer dialog into TranslucentActivity and checks both its progress
 * dialog and the downloaded file.
 */
package com.qb.track.module.mine

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.util.SdkInitializer
import com.qb.track.BackendTestBase
import com.qb.track.R
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.mine.ui.AboutSettingsActivity
import com.qb.track.module.mine.ui.AccountDelActivity
import com.qb.track.module.mine.ui.FeedbackActivity
import com.qb.track.module.mine.ui.HtmlWebActivity
import com.qb.track.module.mine.ui.PermissionSettingsActivity
import com.qb.track.module.mine.ui.QuestionActivity
import com.qb.track.module.upgrade.TranslucentActivity
import model.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import update.UpdateManager
import user.UserHolder
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

/** The settings side of the mine tab: web page, FAQ, feedback, permissions, about, account, upgrade. */
class SettingsScreensTest : BackendTestBase() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearHolder() {
        // Both holder fields outlive a test, so they are reset before each one.
        UserHolder.email = null
        UserHolder.versionInfo = null
    }

    @Test
    fun webPageShowsTheTitleAndLoadsTheUrlFromTheIntent() {
        val about = Robolectric.buildActivity(AboutSettingsActivity::class.java).setup().get()
        click(about.binding.llMinePolicy)
        // The policy row passes the title and url as extras, and the web page reads them back.
        val intent = shadowOf(about).nextStartedActivity
        val page = Robolectric.buildActivity(HtmlWebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", page.titleText)
        assertEquals("https://www.vendor.example/protocol/app/privacy.html", shadowOf(page.binding.webView).lastLoadedUrl)

        // Without a url the page finishes at once and loads nothing.
        val noUrl = Robolectric.buildActivity(HtmlWebActivity::class.java, Intent().putExtra("title", "x")).setup().get()
        assertTrue(noUrl.isFinishing)
        assertNull(shadowOf(noUrl.binding.webView).lastLoadedUrl)
    }

    @Test
    fun faqListsTheBackendsQuestionsExpandsOneAndGatesTheServiceChatOnVip() {
        // The controller is kept so the screen can be destroyed at the end.
        val controller = Robolectric.buildActivity(QuestionActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.binding.customerServiceList
        // The server supplies five questions, and the test waits until they are bound.
        until { list.adapter?.itemCount == 5 && list.childCount > 0 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("如何添加好友？", row.findViewById<TextView>(R.id.customerServiceTitleTv)!!.text)
        val answer = row.findViewById<TextView>(R.id.customerServiceContentTv)!!
        // Each answer stays hidden until its title is tapped.
        assertEquals(View.GONE, answer.visibility)
        row.findViewById<View>(R.id.customerServiceTitleTv)!!.performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertTrue(answer.text.startsWith("在首页点击“添加好友”"))

        // With no member in session, the contact entry shows a dialog and the chat is never
        // opened.
        click(screen.binding.contactLayout)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(SdkInitializer.calls.contains("chat opened from QuestionActivity"))

        ShadowDialog.getLatestDialog().dismiss()
        // A user who has bought membership opens the chat from the image, and the unread badge
        // stays hidden.
        UserHolder.user = UserEntity(id = 1, havePurchasedVip = true)
        click(screen.binding.customerServiceImage)
        assertEquals("chat opened from QuestionActivity", SdkInitializer.calls.last())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.GONE, screen.binding.customerServiceMsgNum.visibility)
        controller.destroy()
    }

    @Test
    fun feedbackIsKeptByTheBackendAndEmptyOrShortFieldsAreRefused() {
        // The email is set before the screen is created because the screen reads it when it is
        // built.
        UserHolder.email = "support@example.com"
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val grid = screen.binding.questionRv
        idle()
        assertEquals("support@example.com", screen.binding.contactInfoTv.text)
        click(screen.binding.copyTv)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@example.com", clipboard.primaryClip!!.getItemAt(0).text)
        // A guest sees three options; a paying member sees four, the extra one being refund.
        assertEquals(3, grid.adapter!!.itemCount)
        // The option picked here is the one sent as the "code_crash" tag.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Empty content is refused before anything is sent, as the empty feedback store shows.
        click(screen.binding.submitTv)
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast())
        assertTrue(server.feedback().isEmpty())
        screen.binding.contentEt.setText("打开地图就闪退")
        // The contact is checked as a phone number, so a short one is refused.
        screen.binding.contactEt.setText("1380000")
        click(screen.binding.submitTv)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        screen.binding.contactEt.setText("13800000009")
        click(screen.binding.submitTv)

        until { server.feedback().isNotEmpty() && ShadowToast.getTextOfLatestToast() == "提交成功" }
        val kept = server.feedback().single()
        assertEquals("打开地图就闪退", kept.get("content").asString)
        assertEquals("13800000009", kept.get("contact").asString)
        assertEquals("code_crash", kept.get("tag").asString)
        // The success dialog's right button closes the screen.
        val result = ShadowDialog.getLatestDialog()
        assertEquals("您的问题提交成功", result.findViewById<TextView>(R.id.tvTitle)!!.text)
        result.findViewById<View>(R.id.tvRight)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun refundIsOfferedToAPayingMemberAndSentAfterItsConfirmation() {
        signIn("13800000002")
        server.markVip("13800000002")
        UserHolder.user = api.getUserInfo().blockingFirst().data
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        idle()
        // For a paying member the options grow to four, with refund at index 2.
        assertEquals(4, screen.questionOptions.size)
        screen.binding.questionRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, screen.binding.refundLayout.visibility)
        assertEquals(View.GONE, screen.binding.feedbackLayout.visibility)
        assertTrue(screen.binding.submitTv.isEnabled)
        screen.binding.refundPhoneEt.setText("13800000002")
        // Refund asks for confirmation, and only the confirmed dialog sends it.
        click(screen.binding.submitTv)
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确认申请退款", confirm.findViewById<TextView>(R.id.tvTitle)!!.text)
        confirm.findViewById<View>(R.id.tvRight)!!.performClick()
        until { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)?.text == "您的退款申请已提交" }
        val kept = server.feedback().single()
        assertEquals("apply_refund", kept.get("tag").asString)
        // A refund is sent with empty content and the phone typed into its own field.
        assertEquals("", kept.get("content").asString)
        assertEquals("13800000002", kept.get("phone").asString)

        // An expired member still sees refund, but it is masked and its inputs are disabled.
        UserHolder.user = UserHolder.user!!.copy(isExpired = true)
        val expired = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        idle()
        expired.binding.questionRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(View.VISIBLE, expired.binding.expiredMaskView.visibility)
        assertFalse(expired.binding.submitTv.isEnabled)
        assertFalse(expired.binding.refundPhoneEt.isEnabled)
    }

    @Test
    fun permissionRowsOpenTheSettingsPagesTheyName() {
        val screen = Robolectric.buildActivity(PermissionSettingsActivity::class.java).setup().get()
        val whiteList = screen.binding.tvWhiteList
        // The white-list row is shown while the app is not exempt from battery optimization.
        assertEquals(View.VISIBLE, whiteList.visibility)
        click(whiteList)
        var request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.qb.track", request.dataString)
        // A cancelled request leaves the row visible and shows no toast.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(View.VISIBLE, whiteList.visibility)
        assertNull(ShadowToast.getTextOfLatestToast())

        click(whiteList)
        request = shadowOf(screen).nextStartedActivityForResult.intent
        // The power manager is marked exempt before the result arrives, so the check the screen
        // runs on the result finds the exemption granted.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, whiteList.visibility)

        // Earlier intents are cleared so the next one read is the background-running page.
        shadowOf(screen).clearNextStartedActivities()
        click(screen.binding.tvBackgroundRunning)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.action)
        assertEquals("package:com.qb.track", page.dataString)
    }

    @Test
    fun aboutShowsTheVersionItsLinksAndTheAccountEntry() {
        val about = Robolectric.buildActivity(AboutSettingsActivity::class.java).setup().get()
        assertEquals("关于我们", about.titleText)
        // The version label is "v" followed by the installed version name.
        assertEquals("v1.1.0", about.binding.versionText.text)
        click(about.binding.llMineUserAgreement)
        val agreement = shadowOf(about).nextStartedActivity
        assertEquals(HtmlWebActivity::class.java.name, agreement.component!!.className)
        assertEquals("用户协议", agreement.getStringExtra("title"))
        assertEquals("https://www.vendor.example/protocol/app/user.html", agreement.getStringExtra("url"))
        click(about.binding.llMineLogoff)
        assertEquals(AccountDelActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun checkingForUpdatesOffersOnlyANewerVersion() {
        val about = Robolectric.buildActivity(AboutSettingsActivity::class.java).setup().get()
        // The server offers a newer version, so the check shows the offer dialog.
        click(about.binding.llMineVersion)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("V1.2.0", offer.findViewById<TextView>(R.id.tv_version)!!.text)
        offer.findViewById<View>(R.id.tv_update_cancel)!!.performClick()
        assertFalse(offer.isShowing)
        // Cancel closes the offer and starts nothing.
        assertNull(shadowOf(about).nextStartedActivity)

        // As installed: About checks with isManual = false and says nothing; a manual check says it is the newest.
        val same = VersionInfo("1.1.0", "", null)
        // With the same version, About opens no new dialog and shows no toast.
        about.showVersionInfo(same)
        assertEquals(offer, ShadowDialog.getLatestDialog())
        assertNull(ShadowToast.getTextOfLatestToast())
        // A manual check with the same version reports that it is already the newest.
        UpdateManager.getInstance(about)!!.show(same, true)
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        assertEquals(offer, ShadowDialog.getLatestDialog())
    }

    @Test
    fun accountDeletionShowsTheServiceContact() {
        UserHolder.email = "support@example.com"
        val screen = Robolectric.buildActivity(AccountDelActivity::class.java).setup().get()
        assertEquals("账号注销", screen.titleText)
        // The service email from the holder is part of the text.
        assertTrue(screen.binding.contentText2.text.contains("support@example.com"))
        UserHolder.email = null
        val none = Robolectric.buildActivity(AccountDelActivity::class.java).setup().get()
        // Without an email the text shows the network-error message instead.
        assertTrue(none.binding.contentText2.text.contains("网络异常"))
    }

    @Test
    fun upgradeDownloadsTheApkWithProgressAndCloses() {
        val about = Robolectric.buildActivity(AboutSettingsActivity::class.java).setup().get()
        click(about.binding.llMineVersion)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("1. 好友位置刷新更及时\n2. 修复已知问题", offer.findViewById<TextView>(R.id.tv_desc)!!.text.toString())
        // Accepting the offer starts TranslucentActivity to download the update.
        offer.findViewById<View>(R.id.tv_update)!!.performClick()
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(TranslucentActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(TranslucentActivity::class.java, intent).setup()
        val screen = controller.get()
        // The activity holds the download dialog, titled with the app name and the offered
        // version.
        val dialog: Dialog = screen.dialog!!
        assertEquals("好友定位 V1.2.0", dialog.findViewById<TextView>(R.id.tv_download_title)!!.text)
        assertTrue(screen.progressBar!!.height > 0) // the bar is drawn, not 0 px high
        // Each poll moves the main looper on by 200 ms until the download ends and the activity
        // finishes.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); screen.isFinishing }
        assertEquals(100, screen.progressBar!!.progress)
        // At the end the bar and its label both read 100, and the dialog is closed.
        assertEquals("正在下载 100%", dialog.findViewById<TextView>(R.id.tv_download_progress)!!.text)
        assertFalse(dialog.isShowing)
        // The file is saved under filesDir/update, named after the offered version, and its
        // version.txt entry must hold that version.
        ZipFile(File(app.filesDir, "update/track-1.2.0.apk")).use {
            assertEquals("1.2.0", it.getInputStream(it.getEntry("version.txt")).reader().readText())
        }
        controller.destroy()
    }
}
