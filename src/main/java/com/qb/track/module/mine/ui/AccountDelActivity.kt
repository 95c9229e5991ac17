package com.qb.track.module.mine.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import app.util.TextChecker
import model.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityAccountDelBinding
import com.qb.track.module.base.BaseActivity
import presenter.FriendSettingsPresenter
import entity.FriendEntity
import contract.FriendSettingsView
import user.UserHolder

class AccountDelActivity : BaseActivity<ActivityAccountDelBinding, FriendSettingsPresenter>(), FriendSettingsView {

    override fun createPresenter() = FriendSettingsPresenter()
    override fun getViewBinding() = ActivityAccountDelBinding.inflate(layoutInflater)

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText("账号注销")
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val contact:String
        // isEmpty also returns true for null, so the !! below cannot throw. A missing contact shows
        // placeholder text instead.
        if (TextUtils.isEmpty(UserHolder.email)){
           contact = "网络异常"
        }else{
            contact = UserHolder.email!!
        }
        // The resource needs one format slot for the contact. The contact goes in without escaping,
        // then the whole result is parsed as HTML.
        binding.contentText2.text =HtmlCompat.fromHtml(
            String.format(TextChecker.getResString(R.string.mine_account_del_content), contact),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    }

    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun hideLoading() {
    }

    override fun showFriends(friends: ArrayList<FriendEntity>?) {
    }

    override fun showVersionInfo(versionInfo: VersionInfo?) {
    }

}
