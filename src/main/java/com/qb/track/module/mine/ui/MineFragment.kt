package com.qb.track.module.mine.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.qb.track.App
import com.qb.track.R
import com.qb.track.databinding.FragmentMineBinding
import com.qb.track.databinding.LayoutMineVipCardBinding
import com.qb.track.module.base.BaseFragment
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.home.ui.ChoosePayActivity
import com.qb.track.module.home.ui.MainActivity
import presenter.MinePresenter
import contract.MineView
import analytics.EventTracker
import event.LoginSuccessEvent
import event.LogoutEvent
import event.RefreshEvent
import event.UnreadCountEvent
import app.util.AppDialogs
import app.util.setDebouncedClickListener
import app.util.FriendLocationMapper
import app.util.OneLoginManager
import app.util.SdkInitializer
import app.util.SystemUtils
import app.util.TextChecker
import app.util.VipManager
import listener.CountListener
import drawable.RoundCornerDrawable
import user.UserHolder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment<FragmentMineBinding, MinePresenter>(), MineView {

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun loadData() {
    }

    /**
     * A user counts as VIP with either a purchased membership or a received temporary one; no
     * signed-in user means not VIP.
     */
    private fun isVip(): Boolean {
        val user = UserHolder.user ?: return false
        return user.havePurchasedVip || user.haveReceiveTempMember
    }

    private fun refreshUserInfo() {
        val user = UserHolder.user
        // A missing user is treated as zero unread messages, so the `user!!` in the else branch
        // only runs when a user exists.
        val unreadMessageCount = user?.unReadMessageCount ?: 0
        if (unreadMessageCount == 0) {
            binding.unreadNumberText.visibility = View.GONE
        } else {
            binding.unreadNumberText.visibility = View.VISIBLE
            binding.unreadNumberText.text = user!!.unReadMessageCount.toString()
        }
        // Signed out: the support badge is hidden outright. Signed in: its count is fetched only
        // for VIPs and arrives later through UnreadCountEvent.
        if (user == null) {
            binding.userPhoneText.text = resources.getString(R.string.mine_please_login)
            bindVipCard(binding.vipCardBinding, user)
            binding.customerServiceMsgNumText.visibility = View.GONE
            binding.vipPrivilegesBinding.tagView.visibility = View.GONE
        } else {
            if (isVip()) {
                loadUnreadMessageNum()
            }
            // Falls back to "我" when the user has no name.
            binding.userPhoneText.text = UserHolder.user?.name ?: "我"
            bindVipCard(binding.vipCardBinding, user)
            binding.vipPrivilegesBinding.tagView.visibility = View.GONE
        }
    }

    private fun bindVipCard(binding: LayoutMineVipCardBinding, user: UserEntity?) {
        // No user, or a user with neither a start nor an end date, gets the purchase prompt. The
        // other branches set visibility but this one does not, so whatever visibility was last set
        // stays.
        if (user == null || (TextUtils.isEmpty(user.startDateTime) && TextUtils.isEmpty(user.endDateTime))) {
            binding.mineVipTipTv.text = getString(R.string.mine_vip_card_subtitle)
            binding.mineVipTipTv.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.color_905713
                )
            )
            binding.mineOpenTv.text = getString(R.string.mine_open_btn_buy_text)
            binding.mineBtnTagTv.text = getString(R.string.mine_vip_card_btn_tag)
            binding.mineOpenTv.visibility = View.VISIBLE
            binding.mineBtnTagTv.visibility = View.VISIBLE
        } else {
            // Type "1" hides both the buy button and its tag, leaving only the tip text.
            if (user.type == "1") { // 永久会员
                binding.mineVipTipTv.text = TextChecker.getResString(R.string.mine_vip_forever_text)
                binding.mineVipTipTv.setTextColor(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.color_905713
                    )
                )
                binding.mineOpenTv.visibility = View.GONE
                binding.mineBtnTagTv.visibility = View.GONE
            } else {
                // Not expired: the end date goes into the tip and a renew button shows. Expired:
                // same layout, but with the expired wording in red.
                if (!user.isExpired) {
                    binding.mineVipTipTv.text = String.format(
                        TextChecker.getResString(R.string.mine_vip_end_time_text),
                        user.endDateTime
                    )
                    binding.mineVipTipTv.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.color_905713
                        )
                    )
                    binding.mineOpenTv.text =
                        TextChecker.getResString(R.string.mine_open_btn_buy_next_text)
                    binding.mineOpenTv.visibility = View.VISIBLE
                    binding.mineBtnTagTv.visibility = View.GONE
                } else {
                    binding.mineVipTipTv.text = String.format(
                        TextChecker.getResString(R.string.mine_vip_end_time2_text),
                        user.endDateTime
                    )
                    binding.mineVipTipTv.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.color_ff2929
                        )
                    )
                    binding.mineOpenTv.visibility = View.VISIBLE
                    binding.mineBtnTagTv.visibility = View.GONE
                    binding.mineOpenTv.text =
                        TextChecker.getResString(R.string.mine_open_btn_buy_next_text)
                }
            }
            // The order lines are hidden only for users with membership dates.
            binding.tvVipOrder.visibility = View.GONE
            binding.tvVipOrderStart.visibility = View.GONE
        }
    }

    /**
     * The count is posted as UnreadCountEvent rather than set here. onEventRefreshMsgNum is
     * declared with ThreadMode.MAIN, so the badge is updated on the main thread.
     */
    private fun loadUnreadMessageNum() {
        SdkInitializer.getUnReadMessageNum(object : CountListener {
            override fun onUnreadCountChanged(count: Int) {
                EventBus.getDefault().post(UnreadCountEvent(count))
            }
        })
    }

    override fun initView(root: View?) {
        // The spacer view is sized to exactly the status bar height so content starts below it.
        val statusBarHeight: Int = SystemUtils.getStatusBarHeight()
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            statusBarHeight
        )
        binding.statusBarView.layoutParams = layoutParams

        refreshUserInfo()

        if (UserHolder.isLoggedIn()) {
            binding.userPhoneText.text = UserHolder.user?.name ?: "我"
        } else {
            binding.userPhoneText.text = resources.getString(R.string.mine_please_login)
        }

        // Draws the VIP card background as the bitmap with 12dp rounded corners.
        val radius = resources.getDimension(R.dimen.dp_12)
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_vip_card_bg)
        val vipDrawable = RoundCornerDrawable(bitmap, radius)
        binding.vipCardBinding.root.background = vipDrawable

        // Name and avatar behave the same: signed out starts login, signed in opens the profile
        // page with the mapped user under "person_info".
        binding.userPhoneText.setDebouncedClickListener {
            if (!UserHolder.isLoggedIn()) {
                EventTracker.onEvent("my_login_click")
                OneLoginManager.startLogin()
            } else {
                val intent: Intent =
                    PersonInfoActivity.newIntent(context)
                intent.putExtra(
                    "person_info",
                    FriendLocationMapper.fromUser(UserHolder.user)
                )
                startActivity(intent)
            }
        }

        binding.avatarIcon.setDebouncedClickListener {
            if (!UserHolder.isLoggedIn()) {
                EventTracker.onEvent("my_login_click")
                OneLoginManager.startLogin()
            } else {
                val intent: Intent =
                    PersonInfoActivity.newIntent(context)
                intent.putExtra(
                    "person_info",
                    FriendLocationMapper.fromUser(UserHolder.user)
                )
                startActivity(intent)
            }
        }

        binding.personLayout.setDebouncedClickListener {
            if (UserHolder.isLoggedIn()) {
                val intent: Intent = Intent(context, FriendSettingsActivity::class.java)
                startActivity(intent)
            } else {
                OneLoginManager.startLogin()
            }
        }

        binding.homeMsgRelativeLayout.setDebouncedClickListener {
            EventTracker.onEvent("my_info_click")
            if (UserHolder.isLoggedIn()) {
                val intent: Intent = Intent(mActivity, MessageListActivity::class.java)
                startActivity(intent)
            } else {
                OneLoginManager.startLogin()
            }
        }
        binding.permissionLayout.setDebouncedClickListener {
            // 展示权限设置页面
            val intent: Intent = Intent(context, PermissionSettingsActivity::class.java)
            startActivity(intent)
        }
        binding.aboutLayout.setDebouncedClickListener {
            val intent: Intent = Intent(context, AboutSettingsActivity::class.java)
            startActivity(intent)
        }
        binding.feedbackLayout.setDebouncedClickListener {
            val intent: Intent = Intent(context, FeedbackActivity::class.java)
            startActivity(intent)
        }
        binding.vipCardBinding.mineOpenTv.setDebouncedClickListener {
            EventTracker.onEvent("my_buy_click")
            if (UserHolder.isLoggedIn()) {
                val intent: Intent = ChoosePayActivity.createIntent(context)
                startActivity(intent)
            } else {
                OneLoginManager.startLogin()
            }
        }

        binding.vipPrivilegeLayout.setDebouncedClickListener {
            EventTracker.onEvent("my_draw_vip_click")
            VipManager.receiveTempMember(this@MineFragment)
        }

        binding.questionLayout.setDebouncedClickListener {
            val intent: Intent = Intent(context, QuestionActivity::class.java)
            startActivity(intent)
        }
        binding.customerServiceLayout.setDebouncedClickListener {
            // The null check guards the `mActivity!!` calls below.
            if (mActivity == null) {
                return@setDebouncedClickListener
            }
            if (isVip()) {
                SdkInitializer.openChatActivity(mActivity!!)
                // Posts an event built without a count; the handler hides the badge whenever the
                // count is zero or less.
                EventBus.getDefault().post(UnreadCountEvent())
            } else {
                AppDialogs.showCustomerServiceNoVip(mActivity!!)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMsgNum(event: UnreadCountEvent) {
        // Zero or a negative count hides the badge.
        if (event.count <= 0) {
            binding.customerServiceMsgNumText.visibility = View.GONE
        } else {
            binding.customerServiceMsgNumText.visibility = View.VISIBLE
            binding.customerServiceMsgNumText.text = event.count.toString()
        }
    }

    /**
     * Re-fetches the support unread count every time the page becomes visible, only for VIPs.
     */
    override fun onResume() {
        super.onResume()
        refreshVipInfo()
    }

    private fun refreshVipInfo() {
        if (isVip()) {
            loadUnreadMessageNum()
        }
    }

    /**
     * Does nothing when signed out or detached from an activity. The card is refreshed before the
     * dialog so it already shows the new membership, and the dialog's action opens
     * AddFriendActivity.
     */
    override fun takeVIPSuccess() {
        if (UserHolder.user == null) {
            return
        }
        val activity = activity
        if (activity == null) {
            return
        }
        refreshUserInfo()
        AppDialogs.showVipPaySuccess(activity, UserHolder.user!!) {
            val intent: Intent = AddFriendActivity.createIntent(mActivity)
            startActivity(intent)
        }
    }

    /**
     * The `as` cast throws unless the fragment is attached to a MainActivity, and hideLoading has
     * the same requirement.
     */
    override fun showLoading() {
        (activity as MainActivity).showLoadingDialog()
    }

    override fun hideLoading() {
        (activity as MainActivity).hideLoadingDialog()
    }

    override fun showError() {
    }

    /**
     * Login, logout and user refresh all rebuild the header, badge and VIP card from UserHolder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginSuccess(event: LoginSuccessEvent) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogout(event: LogoutEvent) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshUser(event: RefreshEvent) {
        refreshUserInfo()
    }
}
