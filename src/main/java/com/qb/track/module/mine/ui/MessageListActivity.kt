/*
 * Shows a paged list of messages that the user can agree to or reject, and clears the unread count
 * when the screen is left. Refresh and load-more gestures on the SmartRefreshLayout call
 * loadMessages through the presenter. The presenter answers in showMessages, which fills the
 * adapter and advances page while more items remain. Agree and reject send a status update, and
 * onActionSuccess then reloads page one. page and refreshPending are the state shared across these
 * callbacks.
 */
package com.qb.track.module.mine.ui

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.PageEntity
import app.util.AppDialogs
import app.util.VipManager
import model.MessageItem
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityMessageListBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.mine.adapter.MessageListAdapter
import presenter.MessagePresenter
import contract.MessageView
import analytics.EventTracker
import event.MessageRefreshEvent
import user.UserHolder
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.os.Bundle

class MessageListActivity : BaseActivity<ActivityMessageListBinding, MessagePresenter>(),
    MessageView, OnRefreshLoadMoreListener {

    private var adapter: MessageListAdapter? = null
    /**
     * The next page to request: it starts at 1, reloadFirstPage resets it, and showMessages
     * increments it only while more items remain on the server.
     */
    private var page = 1
    /**
     * Only the agree path sets this flag, so only an accepted message leads onActionSuccess to
     * post MessageRefreshEvent.
     */
    private var refreshPending = false

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter()
    }

    override fun getViewBinding(): ActivityMessageListBinding = ActivityMessageListBinding.inflate(layoutInflater)

    override fun onCreateFollow(bundle: Bundle?) {
        setTitleText(resources.getString(R.string.message_list_title_text))
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        EventTracker.onEvent("my_info_page")

        // autoRefresh leads to onRefresh and a load of page 1, and load-more stays off until
        // showMessages finds that more items exist.
        binding.messageSrl.autoRefresh()
        binding.messageSrl.setEnableLoadMore(false)
        binding.messageSrl.setOnRefreshLoadMoreListener(this)
        adapter = MessageListAdapter(R.layout.adapter_message_list, arrayListOf())
        binding.messageRv.layoutManager = LinearLayoutManager(this)
        binding.messageRv.adapter = adapter
        adapter?.setMessageActionListener(object : MessageListAdapter.MessageActionListener {
            override fun onReject(position: Int) {
                val item = adapter?.getItem(position) ?: return
                // The reject path sends status 2 and the agree path sends status 1.
                updateMessageStatus(item.id, 2)
            }

            override fun onAgree(position: Int) {
                val item = adapter?.getItem(position) ?: return
                refreshPending = true
                updateMessageStatus(item.id, 1)
            }
        })
        // Only items whose extended.behavior is "vip" react to a tap, and the safe calls turn a
        // missing item or field into a no-op.
        adapter?.setOnItemClickListener { _, _, position ->
            if ("vip" == adapter?.getItem(position)?.extended?.behavior) {
                VipManager.receiveTempMember(this)
            }
        }
    }

    private fun loadMessages() {
        val map = ArrayMap<String, Any>()
        map["page"] = page
        // The page size is fixed at 20, which the totalCount check in showMessages relies on to
        // count loaded items.
        map["size"] = 20
        mPresenter.getMessageList(map)
    }

    private fun updateMessageStatus(id: Int, status: Int) {
        val map = ArrayMap<String, Any>()
        map["id"] = id
        map["status"] = status
        mPresenter.updateStatus(map)
    }

    private fun reloadFirstPage() {
        page = 1
        loadMessages()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
    }

    override fun showMessages(messageListResponse: PageEntity<MessageItem>?) {
        messageListResponse ?: return
        // An empty adapter gets the items appended, page 1 on a filled adapter replaces the list
        // (an empty reply keeps the old rows), and later pages append.
        if (adapter?.itemCount == 0) {
            if (messageListResponse.list.isNotEmpty()) {
                adapter?.addData(messageListResponse.list)
            }
        } else {
            if (page == 1) {
                if (messageListResponse.list.isNotEmpty()) {
                    adapter?.setList(messageListResponse.list)
                }
            } else {
                adapter?.addData(messageListResponse.list)
            }
        }
        // 已加载全部数据时关闭加载更多，否则翻到下一页
        if ((adapter?.itemCount ?: 0) >= messageListResponse.totalCount) {
            binding.messageSrl.setEnableLoadMore(false)
        } else {
            page++
            binding.messageSrl.setEnableLoadMore(true)
        }
        binding.messageSrl.setEnableRefresh(true)
        binding.messageSrl.finishLoadMore()
        binding.messageSrl.finishRefresh()
    }

    override fun onActionSuccess(result: Any?) {
        // The flag is cleared before posting, so a later reject that succeeds does not post the
        // event again.
        if (refreshPending) {
            refreshPending = false
            EventBus.getDefault().post(MessageRefreshEvent())
        }
        // Every successful action reloads the first page so that the shown statuses come from a
        // fresh fetch.
        reloadFirstPage()
    }

    override fun onEmpty() {
    }

    override fun finish() {
        val user = UserHolder.user
        // A null user counts as zero unread, so the clear request is sent only when the cached
        // user reports unread messages, and it is sent on every finish.
        if ((user?.unReadMessageCount ?: 0) != 0) {
            mPresenter.clearUnreadMessages()
        }
        super.finish()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reloadFirstPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This uses the page value that showMessages has already advanced past the last page
        // loaded.
        loadMessages()
    }

    override fun takeVIPSuccess() {
        // With no user there is nothing to show, and confirming the dialog opens
        // AddFriendActivity.
        if (UserHolder.user == null) return
        AppDialogs.showVipPaySuccess(this, UserHolder.user!!) {
            startActivity(AddFriendActivity.createIntent(this))
        }
    }
}
