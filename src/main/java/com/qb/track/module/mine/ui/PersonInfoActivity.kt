/*
 * Shows one friend entry passed in as the "person_info" extra, lets the user rename it, switch
 * location sharing or remove it, and for the entry with id -1 offers logout instead. Location and
 * removal requests go through FriendPresenter, which answers through the FriendView callbacks
 * here. Those callbacks publish the returned list to UserHolder.friendsLiveData. The checkbox's
 * enabled state tells the callbacks whether a location change is pending. Every finish hands the
 * current remark back to the caller as a RESULT_OK "data" extra.
 */
package com.qb.track.module.mine.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.App
import com.qb.track.R
import com.qb.track.databinding.ActivityPersonInfoBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.home.ui.MainActivity
import presenter.FriendPresenter
import contract.FriendView
import entity.FriendEntity
import event.LogoutEvent
import org.greenrobot.eventbus.EventBus
import user.UserHolder
import app.util.AppDialogs
import app.util.setDebouncedClickListener
import app.util.FriendLocationMapper
import app.util.MmkvStore
import app.util.OneLoginManager
import toast.ToastUtils

class PersonInfoActivity : BaseActivity<ActivityPersonInfoBinding, FriendPresenter>(), FriendView {

    /**
     * Mirrors the server's location setting for this friend; it is flipped as soon as a request is
     * sent and flipped back in showError if that request fails.
     */
    private var locusOn = false

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Without the extra there is nothing to show, so the screen closes at once.
        val serializableExtra = intent.getSerializableExtra("person_info")
        if (serializableExtra == null) {
            finish()
            return
        }
        val friend = serializableExtra as FriendEntity
        setTitleText(friend.remark)

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()

        // The entry with id -1 gets only the logout button; the location switch and removal rows
        // are hidden and locusOn stays false.
        if (friend.id == -1) {
            binding.tvExit.visibility= View.VISIBLE
            binding.llLocus.visibility= View.GONE
            binding.llRemoveFriend.visibility= View.GONE
        } else {
            binding.tvExit.visibility= View.GONE
            binding.llLocus.visibility= View.VISIBLE
            binding.llRemoveFriend.visibility= View.VISIBLE

            // Status 1 means the setting is off; any other value, such as 2, counts as on.
            locusOn= friend.status != 1
            binding.cbLocus.isChecked = locusOn
        }

        binding.tvRemark.text = friend.remark
        friend.headUrl.takeIf { !it.isNullOrEmpty() }?.let { Glide.with(this).load(it).into(binding.imgUserAvatar) }

        // The remark screen returns the new remark under "data"; an empty or missing value leaves
        // the title and text unchanged.
        val remarkLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val remark = data?.getStringExtra("data").orEmpty()
                if (remark.isNotEmpty()) {
                    friend.remark = remark
                    setTitleText(remark)
                    binding.tvRemark.text = remark
                }
            }
        }

        binding.llRemark.setDebouncedClickListener {
            val intent = PersonRemarkActivity.newIntent(this)
            intent.putExtra("person_info", friend)
            remarkLauncher.launch(intent)
        }

        binding.tvExit.setDebouncedClickListener {
            AppDialogs.showExit(this, object : AppDialogs.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {

                    try {
                        // Logout runs only when a user is held: it clears the in-memory user, the
                        // stored token, user and SID entries, and resets the one-click login.
                        if (UserHolder.user != null) {
                            UserHolder.user = null
                            UserHolder.lastUpdateTime = 0
                            MmkvStore.remove("USER_TOKEN")
                            MmkvStore.remove("USER")
                            MmkvStore.remove("SID")

                            OneLoginManager.initOneLogin()

                            // After logout the friend list holds just one entry, built from no
                            // friend and the last known location.
                            val list = ArrayList<FriendEntity>()
                            list.add(FriendLocationMapper.fromFriend(null,UserHolder.lastLocation))
                            UserHolder.friendsLiveData.value = list

                            EventBus.getDefault().post(LogoutEvent())

                            // If no main activity is recorded, nothing is started and only the
                            // cleared state remains.
                            val mainActivity = App.instance.mainActivity?.get()

                            mainActivity?.startActivity(Intent(mainActivity, MainActivity::class.java))

                        }
                    } catch (e: Exception) {
                        // A failure part way through logout is printed and swallowed, so the steps
                        // before it stay done.
                        e.printStackTrace()
                    }

                }
            })
        }

        binding.cbLocus.setDebouncedClickListener {
            // Turning the setting on needs confirmation; turning it off is sent at once in the
            // else branch.
            if (!locusOn) {
                AppDialogs.showWarn(
                    this,
                    arrayOf(
                        "温馨提示",
                        "打开后，对方将无法看见您的定位和运动轨迹，请问是否打开？",
                        "再想想",
                        "确认打开"
                    ),
                    object : AppDialogs.ConfirmListener {
                        override fun onConfirm(dialog: Dialog) {
                            // newStatus is taken before the flip: with locusOn false it sends 2,
                            // then locusOn becomes true and the box shows checked.
                            val newStatus = if (locusOn) 1 else 2
                            mPresenter.updateLocusStatus(friend.id, newStatus)
                            locusOn = !locusOn
                            binding.cbLocus.isChecked = locusOn
                            // The checkbox stays disabled until onModifySuccess or showError
                            // enables it again, so a second request cannot start while one is
                            // pending.
                            binding.cbLocus.isEnabled = false
                        }
                    },
                    object : AppDialogs.ConfirmListener {
                        override fun onConfirm(dialog: Dialog) {
                            // Cancelling puts the checkbox back, since the click has already
                            // toggled it.
                            binding.cbLocus.isChecked = locusOn
                        }
                    }
                )
            } else {
                // With locusOn true this sends status 1 and then shows the box unchecked.
                val newStatus = if (locusOn) 1 else 2
                mPresenter.updateLocusStatus(friend.id, newStatus)
                locusOn = !locusOn
                binding.cbLocus.isChecked = locusOn
                binding.cbLocus.isEnabled = false
            }
        }

        binding.llRemoveFriend.setDebouncedClickListener {
            AppDialogs.showWarn(
                this,
                arrayOf(
                    "删除提示",
                    "删除后，双方将不再是好友，无法继续提供定位服务，历史轨迹也会被清除，请确认是否删除好友？",
                    "再想想",
                    "确认删除"
                ),
                object : AppDialogs.ConfirmListener {
                    override fun onConfirm(dialog: Dialog) {
                        deleteFriend(friend.id)
                    }
                }
            )
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * If the checkbox is still enabled, no location change is pending, and only the loading dialog
     * closes.
     */
    override fun showError() {
        hideLoadingDialog()
        // A refused switch of the location setting (the checkbox is disabled while it is pending)
        // is put back and can be tapped again.
        if (!binding.cbLocus.isEnabled) {
            locusOn = !locusOn
            binding.cbLocus.isChecked = locusOn
            binding.cbLocus.isEnabled = true
        }
    }

    override fun createPresenter() = FriendPresenter()

    override fun getViewBinding(): ActivityPersonInfoBinding = ActivityPersonInfoBinding.inflate(layoutInflater)

    private fun deleteFriend(id: Int) {
        mPresenter.removeFriend(id)
    }

    /**
     * Re-enabling the checkbox ends the pending location change that showError would otherwise
     * undo.
     */
    override fun onModifySuccess(data: ArrayList<FriendEntity>) {
        ToastUtils.show("修改成功")

        binding.cbLocus.isEnabled = true
        UserHolder.friendsLiveData.value = data
    }

    /**
     * Closing after removal also goes through the finish override below, so the caller still gets
     * the remark.
     */
    override fun onDeleteSuccess(data: ArrayList<FriendEntity>) {
        ToastUtils.show("删除成功")
        UserHolder.friendsLiveData.value = data
        finish()
    }

    /**
     * Every close, including the one after removal, reports RESULT_OK with the remark currently on
     * screen.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("data", binding.tvRemark.text.toString())
        setResult(RESULT_OK, intent)
        super.finish()
    }

    companion object {
        fun newIntent(context: Context?) = Intent(context, PersonInfoActivity::class.java)
    }
}
