/*
 * A settings screen with rows for the user agreement, the privacy policy, the version and account
 * removal. The two agreement rows open HtmlWebActivity with a title and a page address. The
 * removal row opens AccountDelActivity. The version row asks the presenter for a check, and the
 * result comes back through showVersionInfo, which hands it to UpdateManager. The other
 * FriendSettingsView callbacks are left empty.
 */
package com.qb.track.module.mine.ui

import android.content.Intent
import android.os.Bundle
import app.util.setDebouncedClickListener
import model.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityAboutSettingsBinding
import com.qb.track.module.base.BaseActivity
import presenter.FriendSettingsPresenter
import entity.FriendEntity
import contract.FriendSettingsView
import update.UpdateManager

class AboutSettingsActivity : BaseActivity<ActivityAboutSettingsBinding, FriendSettingsPresenter>(), FriendSettingsView {

    override fun createPresenter() = FriendSettingsPresenter()
    override fun getViewBinding() = ActivityAboutSettingsBinding.inflate(layoutInflater)

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText("关于我们")
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        // A fixed label, not read from the installed package.
        binding.versionText.text = "v1.1.0"

        binding.llMineUserAgreement.setDebouncedClickListener{
            val intent = Intent(this, HtmlWebActivity::class.java)
            // The extras use the keys "title" and "url", and HtmlWebActivity must read the same
            // keys.
            intent.putExtra("title","用户协议")
            intent.putExtra("url","https://www.vendor.example/protocol/app/user.html")
            startActivity(intent)
        }

        binding.llMinePolicy.setDebouncedClickListener{
            val intent = Intent(this, HtmlWebActivity::class.java)
            intent.putExtra("title","隐私政策")
            intent.putExtra("url","https://www.vendor.example/protocol/app/privacy.html")
            startActivity(intent)
        }

        binding.llMineVersion.setDebouncedClickListener{
            // Nothing is returned here. The result arrives later through showVersionInfo.
            mPresenter.checkVersion()
        }
        binding.llMineLogoff.setDebouncedClickListener {
            val intent = Intent(this, AccountDelActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The loading and error callbacks do nothing, so a version check shows no progress or failure
     * on this screen.
     */
    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun hideLoading() {

    }

    /**
     * Required by FriendSettingsView, but this screen has no friend list.
     */
    override fun showFriends(friends: ArrayList<FriendEntity>?) {
    }

    override fun showVersionInfo(versionInfo: VersionInfo?) {
        // This is shown with isManual = false even though a tap triggers it. If getInstance returns null,
        // nothing is shown.
        UpdateManager.getInstance(this)?.show(versionInfo, isManual = false)
    }

}
