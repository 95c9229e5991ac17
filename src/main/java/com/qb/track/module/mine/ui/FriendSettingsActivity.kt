/*
 * Shows the user's friends in a pull-to-refresh list, opens a screen to add a friend, and opens a
 * person's details when an entry is tapped. A refresh sets pageIndex to 1 and asks the presenter
 * for 20 entries; the presenter answers through showFriends or showError, and both end the
 * refresh. The adapter is also fed from UserHolder.friendsLiveData, so either source can replace
 * the list. When the details screen returns RESULT_OK, the list is cleared and reloaded.
 */
package com.qb.track.module.mine.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import model.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityFriendSettingsBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.mine.adapter.FriendListAdapter
import com.qb.track.widget.GridSpacingItemDecoration
import presenter.FriendSettingsPresenter
import contract.FriendSettingsView
import analytics.EventTracker
import app.util.setDebouncedClickListener
import user.UserHolder
import entity.FriendEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 人员设置页面
 */
class FriendSettingsActivity : BaseActivity<ActivityFriendSettingsBinding, FriendSettingsPresenter>(),
    FriendSettingsView, OnRefreshLoadMoreListener {


    /**
     * Read by showFriends to choose between replacing and appending the list; onRefresh resets it
     * to 1.
     */
    private var pageIndex: Int = 1
    private lateinit var friendListAdapter: FriendListAdapter


    override fun createPresenter(): FriendSettingsPresenter {
        return FriendSettingsPresenter()
    }

    override fun getViewBinding(): ActivityFriendSettingsBinding {
        return ActivityFriendSettingsBinding.inflate(layoutInflater)
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
        // Only a refresh that is still running is finished, so an error that arrives after the
        // refresh has ended changes nothing.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh()
        }
    }


    override fun onCreateFollow(savedInstanceState: Bundle?) {
        titleText = "人员设置"
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        EventTracker.onEvent("my_user_set_page")

        binding.addFriendLl.setDebouncedClickListener {
            val intent = Intent(this, AddFriendActivity::class.java)
            startActivity(intent)
        }
        val friendList = arrayListOf<FriendEntity>()

        friendListAdapter = FriendListAdapter(R.layout.adapter_friend_list, friendList)
        binding.friendRv.adapter = friendListAdapter
        binding.friendRv.layoutManager = LinearLayoutManager(this)
        // A one-column GridSpacingItemDecoration spaces the rows using dp_10, truncated to whole
        // pixels by toInt.
        binding.friendRv.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 1,
                spacing = resources.getDimension(R.dimen.dp_10).toInt(),
                includeEdge = false
            )
        )
        (binding.friendRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Registered while the activity is being created, as the result API requires. On RESULT_OK
        // the list is emptied before autoRefresh, so old entries are not shown while page 1
        // reloads.
        val personInfoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    friendListAdapter.setList(arrayListOf())
                    binding.refreshLayout.autoRefresh()
                }
            }
        friendListAdapter.setOnItemClickListener { _, _, position ->
            val item = friendListAdapter.getItem(position)
            val intent = PersonInfoActivity.newIntent(this)
            // The tapped FriendEntity is passed to PersonInfoActivity under EXTRA_PERSON_INFO.
            intent.putExtra(EXTRA_PERSON_INFO, item)
            personInfoLauncher.launch(intent)
        }
        // Starts the first load through onRefresh. Load-more is disabled, so this screen only ever
        // asks the presenter for page 1.
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Each new value from friendsLiveData replaces the adapter contents, whatever pageIndex
        // is.
        UserHolder.friendsLiveData.observe(this) {
            friendListAdapter.setList(it)
        }
    }

    override fun showFriends(list: ArrayList<FriendEntity>?) {
        // A null or empty first page empties the list, and the refresh ends either way.
        if (list.isNullOrEmpty()) {
            if (pageIndex == 1) friendListAdapter.setList(list)
            binding.refreshLayout.finishRefresh()
            return
        }

        // For example, after onRefresh pageIndex is 1, so a list of 20 replaces the adapter
        // contents; a higher page number would append instead.
        if (pageIndex == 1) {
            friendListAdapter.setList(list)
        } else {
            friendListAdapter.addData(list)
        }

        // After data arrives, refresh is re-enabled and both the refresh and load-more indicators
        // are closed.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //加载更多
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //刷新
        pageIndex = 1
        // The page size is fixed at 20.
        mPresenter.loadFriendList(pageIndex, 20)
    }

    override fun showVersionInfo(versionInfo: VersionInfo?) {
    }


    companion object {
        /**
         * Intent extra key for the FriendEntity handed to PersonInfoActivity.
         */
        const val EXTRA_PERSON_INFO = "person_info"
    }

}
