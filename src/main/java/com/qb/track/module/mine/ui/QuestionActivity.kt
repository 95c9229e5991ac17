package com.qb.track.module.mine.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import model.QuestionEntity
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityQuestionBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.mine.adapter.QuestionAdapter
import helper.AppConfig
import contract.QuestionView
import event.UnreadCountEvent
import listener.CountListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.QuestionPresenter
import user.UserHolder
import app.util.AppDialogs
import app.util.setDebouncedClickListener
import app.util.SdkInitializer

class QuestionActivity : BaseActivity<ActivityQuestionBinding, QuestionPresenter>(), QuestionView {
    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter()
    }

    fun newPresenter(): QuestionPresenter {
        return QuestionPresenter()
    }

    override fun getViewBinding(): ActivityQuestionBinding {
        return ActivityQuestionBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        titleText = getString(R.string.mine_settings_question)
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true).keyboardEnable(true)
            .fitsSystemWindows(true).init()
        AppConfig.instance.immersion.isEnabled = true
        requestQuestions()
        // Only VIP users can chat, so the unread badge is fetched only for them.
        if (isVip()) {
            fetchUnreadMessageNum()
        }
        // The contact row and the service icon go through the same VIP check.
        binding.contactLayout.setDebouncedClickListener {
            openCustomerService()
        }
        binding.customerServiceImage.setDebouncedClickListener {
            openCustomerService()
        }

    }

    override fun showLoading() {
    }

    /**
     * A null list is ignored and leaves the progress indicator showing; each non-null list
     * replaces the adapter and layout manager.
     */
    override fun showQuestions(questions: ArrayList<QuestionEntity>?) {
        questions?.let {
            AppConfig.instance.dismissProgress()
            val customerAdapter = QuestionAdapter(it)
            binding.customerServiceList.adapter = customerAdapter
            binding.customerServiceList.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * A missing user counts as non-VIP; either a purchased VIP or a temporary membership is
     * enough.
     */
    fun isVip() = (UserHolder.user?.let {
        it.havePurchasedVip || it.haveReceiveTempMember
    } ?: false)

    fun openCustomerService() {
        if (isVip()) {
            //VIP用户才能聊天
            SdkInitializer.openChatActivity(this)
            // Posts an event without a count right after the chat is opened.
            EventBus.getDefault().post(UnreadCountEvent())
        } else {
            AppDialogs.showCustomerServiceNoVip(this)
        }
    }

    fun requestQuestions() {
        mPresenter.loadQuestions()
    }

    fun fetchUnreadMessageNum() {
        SdkInitializer.getUnReadMessageNum(UnreadCountCallback())
    }

    // 将未读消息数量通过事件总线转发
    class UnreadCountCallback : CountListener {
        /**
         * The subscriber uses ThreadMode.MAIN, so the badge is updated on the main thread
         * whichever thread calls this.
         */
        override fun onUnreadCountChanged(count: Int) {
            EventBus.getDefault().post(UnreadCountEvent(count))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMsgNum(event: UnreadCountEvent) {
        // Zero or negative counts hide the badge.
        if (event.count <= 0) {
            binding.customerServiceMsgNum.visibility = View.GONE
        } else {
            binding.customerServiceMsgNum.visibility = View.VISIBLE
            binding.customerServiceMsgNum.text = event.count.toString()
        }
    }
}
