package com.qb.track.module.mine.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import c5.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityFriendSettingsBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.mine.adapter.FriendListAdapter
import com.qb.track.widget.GridSpacingItemDecoration
import d5.FriendSettingsPresenter
import f5.FriendSettingsView
import k4.AppAnalytics
import app.util.setDebouncedClickListener
import o4.UserHolder
import entity.FriendEntity
import u5.f_2
import x5.h_2

/**
 * 人员设置页面
 */
class FriendSettingsActivity : BaseActivity<ActivityFriendSettingsBinding, FriendSettingsPresenter>(),
    FriendSettingsView, h_2 {


    /**
     * When this is 1, a loaded list replaces the adapter's items; any other value appends them.
     * Refresh resets it to 1.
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
        val singleBinding = binding
        if (singleBinding.refreshLayout.q()) {
            singleBinding.refreshLayout.O()
        }
    }


    override fun onCreateFollow(savedInstanceState: Bundle?) {
        titleText = "人员设置"
        ImmersionBar.with(this).H2(R.color.white).v1(R.color.color_f8f8f8).U2(true).n(true).T(true).b1()
        AppAnalytics.track("my_user_set_page")
        val singleBinding = binding

        singleBinding.addFriendLl.setDebouncedClickListener {
            val intent = Intent(this, AddFriendActivity::class.java)
            startActivity(intent)
        }
        val friendList = arrayListOf<FriendEntity>()

        friendListAdapter = FriendListAdapter(R.layout.adapter_friend_list, friendList)
        singleBinding.friendRv.adapter = friendListAdapter
        singleBinding.friendRv.layoutManager = LinearLayoutManager(this)
        singleBinding.friendRv.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 1,
                spacing = resources.getDimension(R.dimen.dp_10).toInt(),
                includeEdge = false
            )
        )
        (singleBinding.friendRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // registerForActivityResult must be called while the activity is being created, before it
        // is started, so it cannot be moved into the click handler.
        val register =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only an OK result from the person page resets the list. Any other result leaves
                // it unchanged.
                if (it.resultCode == RESULT_OK) {
                    friendListAdapter.m1(arrayListOf())
                    binding.refreshLayout.D()
                }
            }
        friendListAdapter.setOnItemClickListener { _, _, position ->
            val item = friendListAdapter.getItem(position)
            val intent = PersonInfoActivity.newIntent(this)
            // The public constant is the key the person page reads this item from.
            intent.putExtra(EXTRA_PERSON_INFO, item)
            register.launch(intent)
        }
        singleBinding.refreshLayout.D()
        singleBinding.refreshLayout.r0(false)
        singleBinding.refreshLayout.G(this)

        // The adapter is also fed from this LiveData. It is observed with this activity as owner,
        // so updates stop once the activity is destroyed.
        UserHolder.friendListLiveData.observe(this) {
            friendListAdapter.m1(it)
        }
    }

    override fun onFriendListLoaded(list: ArrayList<FriendEntity>?) {
        // A null or empty result leaves the current items in place and skips the refresh-layout
        // calls below.
        if (list.isNullOrEmpty()) {
            return
        }

        if (pageIndex == 1) {
            friendListAdapter.m1(list)
        } else {
            friendListAdapter.l(list)
        }

        val singleBinding = binding
        singleBinding.refreshLayout.H(true)
        singleBinding.refreshLayout.g()
        singleBinding.refreshLayout.O()
    }

    override fun w(refreshLayout: f_2) {
        //加载更多
    }

    override fun s(refreshLayout: f_2) {
        //刷新
        pageIndex = 1
        // Requests the first page with a page size of 20.
        mPresenter.loadFriendList(pageIndex, 20)
    }

    override fun onVersionInfoLoaded(vc: VersionInfo?) {
    }


    companion object {
        const val EXTRA_PERSON_INFO = "person_info"
    }

}
