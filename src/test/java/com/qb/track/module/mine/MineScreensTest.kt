/*
 * Walks the mine tab and the friend, message and profile screens it opens with Robolectric,
 * signing users in on the server from BackendTestBase, clicking views, and checking views, toasts,
 * dialogs, started intents and what the server then stores. UserHolder.user is the session every
 * screen reads, so tests set it directly to switch between guest, member, expired or another user,
 * and post RefreshEvent to make the tab redraw. Screens that return results are chained by hand:
 * the intent one screen started is built into the next activity, and its result is fed back with
 * receiveResult. Asynchronous work is settled with idle() or until {} before any assertion.
 */
package com.qb.track.module.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MmkvStore
import com.amap.api.location.AMapLocationClient
import app.util.SdkInitializer
import com.qb.track.BackendTestBase
import com.qb.track.R
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.home.ui.ChoosePayActivity
import com.qb.track.module.home.ui.MainActivity
import com.qb.track.module.mine.ui.AboutSettingsActivity
import com.qb.track.module.mine.ui.AddFriendActivity
import com.qb.track.module.mine.ui.FeedbackActivity
import com.qb.track.module.mine.ui.FriendSettingsActivity
import com.qb.track.module.mine.ui.MessageListActivity
import com.qb.track.module.mine.ui.MineFragment
import com.qb.track.module.mine.ui.PermissionSettingsActivity
import com.qb.track.module.mine.ui.PersonInfoActivity
import com.qb.track.module.mine.ui.PersonRemarkActivity
import com.qb.track.module.mine.ui.QuestionActivity
import entity.FriendEntity
import com.scwang.smart.refresh.layout.constant.RefreshState
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import user.UserHolder

/** The mine tab and the friend screens it leads to, as a user goes through them, against the backend stand-in. */
class MineScreensTest : BackendTestBase() {
    /**
     * Application context, used to resolve colors and to build intents outside any activity.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Phone of the user who is signed in for most tests; b is the user who becomes the friend.
     */
    private val a = "13800000001"
    private val b = "13800000002"

    @Test
    fun mineTabShowsTheVipCardOfEachMembership() {
        // The activity is kept only to be finished at the end, and the fragment is kept so its
        // binding can be checked.
        val (main, mine) = mineTab()
        val card = mine.binding.vipCardBinding
        assertEquals("请登录", mine.binding.userPhoneText.text)
        assertEquals("开通会员，查看好友实时位置", card.mineVipTipTv.text)
        assertEquals("立即开通", card.mineOpenTv.text)
        assertEquals("限时优惠", card.mineBtnTagTv.text)

        // The fresh user info is read after markVip so that UserHolder holds the member fields,
        // such as endDateTime, that the card shows.
        signIn(a)
        server.markVip(a)
        UserHolder.user = api.getUserInfo().blockingFirst().data
        // Setting UserHolder.user does not redraw the tab by itself; posting RefreshEvent and then
        // idling lets the fragment read the new user.
        EventBus.getDefault().post(RefreshEvent())
        idle()
        // The signed-in user has no name, so the tab shows the fallback that show() also uses.
        assertEquals("我", mine.binding.userPhoneText.text)
        // The tip is the fixed prefix plus the end date of the member that was just fetched, in
        // the member's gold text color.
        assertEquals("会员有效期至" + UserHolder.user!!.endDateTime, card.mineVipTipTv.text)
        assertEquals(app.getColor(R.color.color_905713), card.mineVipTipTv.currentTextColor)
        assertEquals("立即续费", card.mineOpenTv.text)
        assertEquals(View.GONE, card.mineBtnTagTv.visibility)
        assertEquals(View.GONE, card.tvVipOrder.visibility)

        // An expired copy turns the tip red and shows the expiry date, while the open button stays
        // visible.
        show(mine, UserHolder.user!!.copy(isExpired = true, endDateTime = "2024-01-01 00:00:00"))
        assertEquals("会员已于2024-01-01 00:00:00到期", card.mineVipTipTv.text)
        assertEquals(app.getColor(R.color.color_ff2929), card.mineVipTipTv.currentTextColor)
        assertEquals(View.VISIBLE, card.mineOpenTv.visibility)
        // Type "1" with no end date is the permanent membership, so the tip needs no date and the
        // open button is hidden.
        show(mine, UserHolder.user!!.copy(type = "1", endDateTime = null))
        assertEquals("永久会员", card.mineVipTipTv.text)
        assertEquals(View.GONE, card.mineOpenTv.visibility)
        UserHolder.user = null // logged out: the guest card shows its button and tag again
        EventBus.getDefault().post(RefreshEvent())
        idle()
        assertEquals(View.VISIBLE, card.mineOpenTv.visibility)
        assertEquals(View.VISIBLE, card.mineBtnTagTv.visibility)
        main.finish()
    }

    @Test
    fun mineMenuOpensItsScreensAndSendsGuestsToLogin() {
        val (main, mine) = mineTab()
        val m = mine.binding
        // Signed out, each of these four entries must lead to login; the class is matched by name
        // because LoginActivity is not imported here.
        for (entry in listOf(m.personLayout, m.homeMsgRelativeLayout, m.vipCardBinding.mineOpenTv, m.userPhoneText)) {
            click(entry)
            // started() consumes the intent it returns, so each pass of the loop reads the intent
            // that its own click started.
            assertEquals("com.qb.track.module.home.ui.LoginActivity", started(main).component!!.className)
        }
        // These four entries open their screens even for a guest, since no user is signed in yet.
        val screens = mapOf(m.permissionLayout to PermissionSettingsActivity::class.java, m.aboutLayout to AboutSettingsActivity::class.java,
            m.feedbackLayout to FeedbackActivity::class.java, m.questionLayout to QuestionActivity::class.java)
        for ((entry, screen) in screens) {
            click(entry)
            assertEquals(screen.name, started(main).component!!.className)
        }
        // For a guest, customer service shows a dialog instead of a chat; sureTv must close it.
        click(m.customerServiceLayout)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(dialogView(R.id.sureTv))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Once signed in, the same entries that sent the guest to login now open their real
        // screens.
        signIn(a)
        click(m.personLayout)
        assertEquals(FriendSettingsActivity::class.java.name, started(main).component!!.className)
        click(m.homeMsgRelativeLayout)
        assertEquals(MessageListActivity::class.java.name, started(main).component!!.className)
        click(m.vipCardBinding.mineOpenTv)
        assertEquals(ChoosePayActivity::class.java.name, started(main).component!!.className)
        click(m.avatarIcon)
        val own = started(main).getSerializableExtra("person_info") as FriendEntity
        // The own profile is passed as a FriendEntity with id -1, the same id the own row has in
        // friendsLiveData.
        assertEquals(-1, own.id)

        // The temporary membership is asked for and refused by the backend (left as the code has it).
        click(m.vipPrivilegeLayout)
        // The request goes to the server, so the test waits for its toast instead of checking at
        // once.
        until { ShadowToast.getTextOfLatestToast() == "暂无可领取的体验会员" }
        assertFalse(UserHolder.isVip())
        // With havePurchasedVip set, customer service opens the chat SDK, which SdkInitializer
        // records in calls.
        UserHolder.user = UserHolder.user!!.copy(havePurchasedVip = true)
        click(m.customerServiceLayout)
        assertEquals("chat opened from MainActivity", SdkInitializer.calls.last())
        main.finish()
    }

    @Test
    fun logoutOnTheOwnEntryClearsTheSessionAndTheTab() {
        val user = signIn(a)
        // A stored user and SID are seeded so that logout can be shown to clear both.
        MmkvStore.putParcelable("USER", user)
        MmkvStore.putValue("SID", 7L)
        val (main, mine) = mineTab()
        assertEquals("我", mine.binding.userPhoneText.text)
        // Tapping the own name opens PersonInfoActivity for the self entry, where exit is shown
        // and remove-friend is hidden.
        click(mine.binding.userPhoneText)
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, started(main)).setup().get()
        assertEquals(View.VISIBLE, info.binding.tvExit.visibility)
        assertEquals(View.GONE, info.binding.llRemoveFriend.visibility)

        click(info.binding.tvExit)
        click(dialogView(R.id.sureTv))
        assertNull(UserHolder.user)
        assertNull(MmkvStore.getParcelable("USER", UserEntity::class.java))
        // A getLong result of 0 shows that the SID was cleared.
        assertEquals(0L, MmkvStore.getLong("SID"))
        // After logout the friend list is reset to the single own entry, id -1.
        assertEquals(-1, UserHolder.friendsLiveData.value!!.single().id)
        assertEquals("请登录", mine.binding.userPhoneText.text)
        // Logout sends the user back to a fresh MainActivity.
        assertEquals(MainActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun aFriendsRemarkIsEditedThroughPersonInfoAndTheListReloads() {
        val me = signIn(a)
        // Relation code 2 is what makes row 1 show the title checked below.
        befriend(me, signIn(b), 2)
        UserHolder.user = me
        val settings = Robolectric.buildActivity(FriendSettingsActivity::class.java).setup().get()
        val list = settings.binding.friendRv
        // The test waits until the rows are laid out as well, because row() needs a bound view
        // holder.
        until { list.adapter?.itemCount == 2 && list.childCount == 2 }
        assertEquals(View.VISIBLE, row(list, 0).tv(R.id.tvTag).visibility)
        assertEquals("父亲", row(list, 1).tv(R.id.tvTitle).text)
        // The subtitle masks the phone number, keeping its first three and last four digits.
        assertEquals("138****0002", row(list, 1).tv(R.id.tvSubTitle).text)
        assertEquals(View.GONE, row(list, 1).tv(R.id.tvTag).visibility)
        click(settings.binding.addFriendLl)
        assertEquals(AddFriendActivity::class.java.name, started(settings).component!!.className)

        // Rows open PersonInfoActivity for a result, so the intent is read from
        // nextStartedActivityForResult.
        click(row(list, 1))
        val toInfo = shadowOf(settings).nextStartedActivityForResult.intent
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, toInfo).setup().get()
        assertEquals("父亲", info.titleText)
        assertFalse(info.binding.cbLocus.isChecked)
        click(info.binding.llRemark)
        val toRemark = shadowOf(info).nextStartedActivityForResult.intent
        val remark = Robolectric.buildActivity(PersonRemarkActivity::class.java, toRemark).setup().get()
        assertEquals("父亲", remark.binding.remarkEdit.text.toString())
        // Clearing the field and saving is refused with a toast, and nothing is sent.
        click(remark.binding.clearImage)
        click(remark.binding.titleBinding.toolbarSave)
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        remark.binding.remarkEdit.setText("老爸")
        click(remark.binding.titleBinding.toolbarSave)
        // The editor finishes only after the server has accepted the new remark.
        until { remark.isFinishing }
        assertEquals("老爸", friends()[1].remark)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        // Robolectric does not pass results between activities that were built separately, so the
        // editor's result is handed to PersonInfo here.
        shadowOf(info).receiveResult(toRemark, shadowOf(remark).resultCode, shadowOf(remark).resultIntent)
        idle()
        assertEquals("老爸", info.titleText)
        // The list loads are counted now so that a reload caused by the result can be told apart
        // from the earlier loads.
        val loads = server.log().count { it.startsWith("relationship/friend/list") }
        info.finish()
        shadowOf(settings).receiveResult(toInfo, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        until { server.log().count { it.startsWith("relationship/friend/list") } > loads && list.adapter!!.itemCount == 2 }
        assertEquals("老爸", row(list, 1).tv(R.id.tvTitle).text)

        // With an unknown token the server answers 401, and the list is expected to empty when the
        // next refresh ends.
        UserHolder.user = me.copy(token = "expired") // the backend answers no list: the refresh ends empty
        val srl = settings.binding.refreshLayout
        // The test waits for the layout to be at rest so the autoRefresh below starts a new
        // refresh and returns true.
        until { srl.state == RefreshState.None }
        assertTrue(srl.autoRefresh())
        until { list.adapter!!.itemCount == 0 && srl.state == RefreshState.None }
        // The last friend-list request in the server log shows the 401 answer.
        assertTrue(server.log().last { it.startsWith("relationship/friend/list") }.contains("401"))
    }

    @Test
    fun hidingMyLocationAsksOnlyToTurnItOnAndRemovingAsksFirst() {
        val me = signIn(a)
        befriend(me, signIn(b), 1)
        UserHolder.user = me
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, person(friends()[1])).setup().get()
        val locus = info.binding.cbLocus
        // Turning hiding on first asks for confirmation; cancel leaves the switch off and sends
        // nothing.
        click(locus)
        click(dialogView(R.id.cancelTv))
        assertFalse(locus.isChecked)
        click(locus)
        click(dialogView(R.id.sureTv))
        assertTrue(locus.isChecked)
        // The switch stays disabled while its request runs, so being enabled again means the
        // answer arrived; the server then stores status 2.
        until { locus.isEnabled }
        assertEquals(2, friends()[1].status)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Turning hiding off sends the request straight away, with only a loading dialog and no
        // question.
        click(locus)
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv)) // no question, only loading
        until { locus.isEnabled }
        assertFalse(locus.isChecked)
        assertEquals(1, friends()[1].status)

        // Removal asks first, and after the server deletes the friend the screen finishes and both
        // lists keep only the own entry.
        click(info.binding.llRemoveFriend)
        click(dialogView(R.id.sureTv))
        until { info.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, friends().size)
        assertEquals(1, UserHolder.friendsLiveData.value!!.size)

        // A remark for the friend just removed: the backend refuses, the editor stays open.
        val remark = Robolectric.buildActivity(PersonRemarkActivity::class.java, person(info.intent.getSerializableExtra("person_info") as FriendEntity)).setup().get()
        remark.binding.remarkEdit.setText("小明")
        click(remark.binding.titleBinding.toolbarSave)
        // The loading dialog closing marks the end of the refused save.
        until { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(remark.isFinishing)
        // The toast is still the one from the removal, so the refusal adds no new toast.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())

        // Hiding from the friend just removed: the refused switch goes back and can be tapped again.
        val gone = Robolectric.buildActivity(PersonInfoActivity::class.java, remark.intent).setup().get()
        click(gone.binding.cbLocus)
        click(dialogView(R.id.sureTv))
        until { gone.binding.cbLocus.isEnabled }
        assertFalse(gone.binding.cbLocus.isChecked)
    }

    @Test
    fun myOwnNameIsEditedWithinItsRulesAndShownOnTheTab() {
        signIn(a)
        val (main, mine) = mineTab()
        // The avatar opens the own profile, and its remark row edits the user's own name.
        click(mine.binding.avatarIcon)
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, started(main)).setup().get()
        click(info.binding.llRemark)
        val remark = Robolectric.buildActivity(PersonRemarkActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent).setup().get()
        val edit = remark.binding.remarkEdit
        assertEquals("我", edit.text.toString())
        // Ten letters count 10 and a Chinese character adds 2, making 12, so the first one fits
        // and the second, which would make 14, is dropped.
        edit.setText("abcdefghij")
        edit.text!!.append("你好")
        assertEquals("abcdefghij你", edit.text.toString()) // a Chinese character weighs 2 of 12
        edit.setText("阿强")
        // Appends holding any character outside the allowed set are dropped whole; the letters in
        // "a b" are lost along with the space.
        edit.text!!.append("!")
        edit.text!!.append("a b")
        assertEquals("阿强", edit.text.toString()) // letters, digits and Chinese only
        click(remark.binding.titleBinding.toolbarSave)
        until { remark.isFinishing }
        // One save updates the server user, the stored USER parcel, the tab's label and the own
        // entry in friendsLiveData.
        assertEquals("阿强", api.getUserInfo().blockingFirst().data!!.name)
        assertEquals("阿强", MmkvStore.getParcelable("USER", UserEntity::class.java)!!.name)
        assertEquals("阿强", mine.binding.userPhoneText.text)
        assertEquals("阿强", UserHolder.friendsLiveData.value!![0].remark)
    }

    @Test
    fun addFriendSendsTheRequestWithItsRelationOrSaysWhyNot() {
        // b signs in first so that the number exists on the server, and then a becomes the current
        // session.
        val friend = signIn(b)
        signIn(a)
        server.markVip(a)
        // The user is read again after markVip so the session passes the member check that comes
        // before sending.
        val me = api.getUserInfo().blockingFirst().data!!
        UserHolder.user = me
        val screen = Robolectric.buildActivity(AddFriendActivity::class.java).setup().get()
        idle()
        // The phone is checked before anything is sent: an empty field and a too-short number each
        // give their own toast.
        click(screen.binding.addFriendTv)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        screen.binding.phoneEdit.setText("1380000")
        click(screen.binding.addFriendTv)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        val grid = screen.binding.relationList
        // The relation grid has seven choices, and only one is selected at a time.
        assertEquals(7, grid.adapter!!.itemCount)
        click(row(grid, 3))
        assertEquals(View.VISIBLE, row(grid, 3).findViewById<View>(R.id.selectIv)!!.visibility)
        assertEquals(View.GONE, row(grid, 0).findViewById<View>(R.id.selectIv)!!.visibility)
        screen.binding.phoneEdit.setText(b)
        click(screen.binding.addFriendTv)
        until { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.contentTv) != null }
        assertEquals("好友申请已发送，等待对方同意", (dialogView(R.id.contentTv) as TextView).text)
        click(dialogView(R.id.sureTv))
        // b accepts the request, and then the session goes back to a so friends() lists a's
        // friends.
        befriendsAs(friend)
        UserHolder.user = me
        // The remark stored for the new friend comes from the relation chosen at position 3.
        assertEquals("丈夫", friends()[1].remark)

        // The same number, now a friend, is refused by the server with a toast.
        click(screen.binding.addFriendTv)
        until { ShadowToast.getTextOfLatestToast() == "对方已经是您的好友" }
        // An unregistered number gets a dialog with a hint instead of a request.
        screen.binding.phoneEdit.setText("13900000009")
        click(screen.binding.addFriendTv)
        until { ShadowDialog.getLatestDialog().findViewById<View>(R.id.hintTv) != null }
        assertEquals("对方还没有安装好友定位，请让对方扫码下载后再添加", (dialogView(R.id.hintTv) as TextView).text)

        // A non-member is sent to the purchase screen, a guest to login; neither sends.
        val sent = server.log().size
        UserHolder.user = me.copy(havePurchasedVip = false)
        click(screen.binding.addFriendTv)
        assertEquals(ChoosePayActivity::class.java.name, started(screen).component!!.className)
        UserHolder.user = null
        click(screen.binding.addFriendTv)
        assertEquals("com.qb.track.module.home.ui.LoginActivity", started(screen).component!!.className)
        assertEquals(sent, server.log().size)
    }

    @Test
    fun messageListPagesAndAnswersRequestsThroughItsRows() {
        signIn(a)
        // Users ending 10 to 30 each send a request to a, which makes 21 unread messages.
        for (i in 10..30) {
            signIn("138000000$i")
            api.applyRelationship(params("phone", a, "relation", 1)).blockingFirst()
        }
        val me = signIn(a)
        assertEquals(21, me.unReadMessageCount)
        val screen = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val list = screen.binding.messageRv
        // The first page holds 20 messages, and the 21st arrives only through onLoadMore.
        until { list.adapter?.itemCount == 20 && list.childCount > 1 }
        assertEquals("消息", screen.titleText)
        // The newest request, from the last applicant, comes first, with the number masked.
        assertTrue(row(list, 0).tv(R.id.messageContentTv).text.startsWith("138****0030"))
        val srl = screen.binding.messageSrl
        screen.onLoadMore(srl) // as the layout calls it when the list is pulled up at its end
        until { list.adapter?.itemCount == 21 }

        click(row(list, 0).findViewById(R.id.agreeTv)!!)
        // Agreeing turns the same row's refuse label into a status label instead of adding a new
        // view.
        until { list.findViewHolderForAdapterPosition(0)?.itemView?.tv(R.id.notAgreeTv)?.text == "已同意" }
        val handled = server.log().count { it.startsWith("relationship/apply/handle") }
        // A click on that label must send no further handle request, which the unchanged log count
        // shows.
        click(row(list, 0).tv(R.id.notAgreeTv)) // the agreed row's label no longer refuses
        assertEquals(handled, server.log().count { it.startsWith("relationship/apply/handle") })
        // Refusing row 1 relabels it and hides its agree button.
        click(row(list, 1).tv(R.id.notAgreeTv))
        until { list.findViewHolderForAdapterPosition(1)?.itemView?.tv(R.id.notAgreeTv)?.text == "已拒绝" }
        assertEquals(View.GONE, row(list, 1).tv(R.id.agreeTv).visibility)
        // The accepted applicant becomes the only friend next to the own entry at index 0.
        val mine = friends()
        assertEquals(2, mine.size)
        assertEquals("13800000030", mine[1].phone)

        screen.finish()
        // Leaving the screen resets the session's unread count to 0.
        until { UserHolder.user!!.unReadMessageCount == 0 }
    }

    /**
     * Acts as the given user and accepts the first pending message with status 1; the caller must
     * restore the session afterwards.
     */
    private fun befriendsAs(user: UserEntity) {
        UserHolder.user = user
        val id = api.listToastMessages().blockingFirst().data!![0].id
        api.handleRelationshipApply(params("id", id, "status", 1)).blockingFirst()
    }

    /**
     * Builds the intent that PersonInfoActivity reads its person from, under the "person_info"
     * key.
     */
    private fun person(friend: FriendEntity) = Intent(app, PersonInfoActivity::class.java).putExtra("person_info", friend)

    /** The main screen as the splash opens it once the privacy policy was agreed to (AMap's consent given). */
    private fun mineTab(): Pair<MainActivity, MineFragment> {
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The fragment exists only after the tab is tapped; single() fails if there is not exactly
        // one MineFragment.
        click(main.binding.mineTab)
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** The tab as it shows the user after a refresh (RefreshEvent, as the screens that change the user post it). */
    private fun show(mine: MineFragment, user: UserEntity) {
        UserHolder.user = user
        EventBus.getDefault().post(RefreshEvent())
        idle()
        // Checks that the refresh took effect, using the same "我" fallback for a user without a
        // name.
        assertEquals(user.name ?: "我", mine.binding.userPhoneText.text)
    }

    /**
     * The first page of up to 20 friends of the current session; index 0 is the own entry.
     */
    private fun friends(): List<FriendEntity> = api.listFriends(params("page", 1, "size", 20)).blockingFirst().data!!.list

    /**
     * Each call removes and returns the next started intent, so repeated calls see the screens in
     * the order they were started.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Throws if the position is not laid out, which is why callers wait on childCount first.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Looks in the dialog shown most recently and throws if the view is missing.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)!!
}

/**
 * Non-null lookup of a TextView, so a wrong id fails at once.
 */
private fun View.tv(id: Int): TextView = findViewById(id)!!
