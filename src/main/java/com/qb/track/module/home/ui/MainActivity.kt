/*
 * Hosts the three main pages (HomeFragment, LocationFragment and MineFragment) in a ViewPager2
 * that changes page only through the three tab views, since swiping is turned off. Each tab click
 * sets the selected state of all three tabs and jumps to its page. The page-change callback then
 * reapplies the status-bar style and logs a page event. Creating the screen also asks
 * GroupPresenter for version info, which comes back through onVersionLoaded and goes on to
 * UpdateManager.
 */
package com.qb.track.module.home.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityMainBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.home.adapter.MainPageAdapter
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.location.ui.LocationFragment
import com.qb.track.module.mine.ui.MineFragment
import contract.MainView
import analytics.EventTracker
import app.presenter.GroupPresenter
import update.UpdateManager
import app.util.Logger
import app.util.setDebouncedClickListener
import model.VersionInfo

/**
 * @desc 主页面
 */
class MainActivity : BaseActivity<ActivityMainBinding, GroupPresenter>(), MainView {

    /**
     * Other code can call this to refresh the user. The result arrives in onUserLoaded, which does
     * nothing with it.
     */
    fun loadData() {
        mPresenter.loadUser()
    }

    override fun onCreateFollow(bundle: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(false).init()
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(HomeFragment())
        fragmentList.add(LocationFragment())
        fragmentList.add(MineFragment())
        binding.mainVp.adapter = MainPageAdapter(supportFragmentManager, fragmentList, lifecycle)
        // With swiping off, the tab clicks below are the only way to change page.
        binding.mainVp.isUserInputEnabled = false
        // Three pages give a limit of 2, so every page stays loaded whichever page is showing.
        binding.mainVp.offscreenPageLimit = fragmentList.size - 1
        initTabs()
        mPresenter.loadVersionInfo()
    }

    private fun initTabs() {
        // This also fires for the setCurrentItem calls in the tab listeners, so the per-page
        // status bar setup and page events run after each tab click.
        binding.mainVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.debug("pos:" + position)
                when (position) {
                    0 -> {
                        ImmersionBar.with(this@MainActivity).statusBarColor(R.color.transparent).statusBarDarkFont(true)
                            .fitsSystemWindows(false).init()
                        EventTracker.onEvent("home_page")
                    }

                    1 -> {
                        ImmersionBar.with(this@MainActivity).statusBarColor(R.color.transparent).statusBarDarkFont(true)
                            .fitsSystemWindows(false).init()
                        EventTracker.onEvent("position_page")
                    }

                    2 -> {
                        ImmersionBar.with(this@MainActivity).statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true).fitsSystemWindows(false).init()
                        EventTracker.onEvent("my_page")
                    }
                }
            }
        })
        // Matches page 0, which the pager shows first.
        binding.homeTab.isSelected = true
        binding.homeTab.setDebouncedClickListener {
            EventTracker.onEvent("tab_home_click")
            binding.homeTab.isSelected = true
            binding.locationTab.isSelected = false
            binding.mineTab.isSelected = false
            // Passing false switches pages at once, with no scroll animation through the pages in
            // between.
            binding.mainVp.setCurrentItem(0, false)
        }
        binding.locationTab.setDebouncedClickListener {
            EventTracker.onEvent("tab_position_click")
            binding.homeTab.isSelected = false
            binding.locationTab.isSelected = true
            binding.mineTab.isSelected = false
            binding.mainVp.setCurrentItem(1, false)
        }
        binding.mineTab.setDebouncedClickListener {
            EventTracker.onEvent("tab_my_click")
            binding.homeTab.isSelected = false
            binding.locationTab.isSelected = false
            binding.mineTab.isSelected = true
            binding.mainVp.setCurrentItem(2, false)
        }
    }

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun createPresenter() = GroupPresenter()

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * The version info may be null and is passed on as it is, with the flag set to true.
     */
    override fun onVersionLoaded(versionInfo: VersionInfo?) {
        UpdateManager.getInstance(this)?.show(versionInfo, true)
    }

    override fun onUserLoaded(user: UserEntity?) {
    }

}
