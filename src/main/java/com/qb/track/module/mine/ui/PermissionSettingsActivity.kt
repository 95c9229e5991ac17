package com.qb.track.module.mine.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import model.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityPermissionSettingsBinding
import com.qb.track.module.base.BaseActivity
import permission.PermissionUtils
import presenter.FriendSettingsPresenter
import contract.FriendSettingsView
import toast.ToastUtils
import app.util.setDebouncedClickListener
import util.SettingsJumper
import entity.FriendEntity

class PermissionSettingsActivity: BaseActivity<ActivityPermissionSettingsBinding, FriendSettingsPresenter>(), FriendSettingsView {

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText("权限设置")
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        binding.tvWhiteList.setDebouncedClickListener {
            // A denied request leaves the button visible so it can be tried again; a grant hides
            // it and shows a toast.
            PermissionUtils(this)
                .permission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .request { _, granted ->
                    if (!granted) {
                        return@request
                    }
                    ToastUtils.show("开启成功")
                    binding.tvWhiteList.visibility = View.GONE
                }
        }
        binding.tvBackgroundRunning.setDebouncedClickListener {
            SettingsJumper.open(this)
        }

        // The button's initial visibility reflects the permission state when the screen is
        // created.
        if (PermissionUtils.isGranted(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
            binding.tvWhiteList.visibility = View.GONE
        } else {
            binding.tvWhiteList.visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): FriendSettingsPresenter {
        return FriendSettingsPresenter()
    }

    override fun getViewBinding(): ActivityPermissionSettingsBinding {
        return ActivityPermissionSettingsBinding.inflate(layoutInflater)
    }

    /**
     * This screen shows no friend list, version, loading or error state, so these callbacks do
     * nothing.
     */
    override fun showFriends(friendList: ArrayList<FriendEntity>?) {

    }

    override fun showVersionInfo(versionInfo: VersionInfo?) {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun showLoading() {

    }
}
