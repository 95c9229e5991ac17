/*
 * Collects a feedback or refund request from a grid of categories and sends it through the
 * presenter as a map of contact, content and tag. setupQuestionMenu fills the grid, and a tap on a
 * category calls updateViewsForType, which switches between the feedback form and the refund form.
 * On submit, the key of the first option flagged isSelect decides which fields are checked, and
 * that key is kept in selectedKey. A refund request must first pass a confirmation dialog. When
 * the presenter reports success, selectedKey picks the result dialog text, and that dialog's
 * button closes the screen.
 */
package com.qb.track.module.mine.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityFeedBackBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.mine.adapter.QuestionGridAdapter
import com.qb.track.widget.GridSpacingItemDecoration
import model.FeedbackOption
import presenter.FeedbackPresenter
import contract.FeedbackView
import ext.toast
import ext.toIntPx
import app.util.AppDialogs
import app.util.setDebouncedClickListener
import user.UserHolder

class FeedbackActivity : BaseActivity<ActivityFeedBackBinding, FeedbackPresenter>(), FeedbackView {

    /**
     * Category entries shown in the grid. The refund entry is added only when the current user's
     * showRefundBtn is true, so an entry's position depends on the user.
     */
    val questionOptions = ArrayList<FeedbackOption>()
    /**
     * Key of the category being submitted, written just before a request is sent and read in
     * onSubmitSuccess; it is empty until the first submit.
     */
    var selectedKey = ""
    
    private fun setupQuestionMenu() {
        questionOptions.apply {
            add(FeedbackOption().apply {
                value = "功能建议"
                key = "function_suggest"
                // The first entry starts selected, so a submit with no tap at all goes through the
                // function_suggest branch.
                isSelect = true
            })
            add(FeedbackOption().apply {
                value = "闪退/崩溃"
                key = "code_crash"
            })
            if (UserHolder.user?.showRefundBtn == true) {
                add(FeedbackOption().apply {
                    value = "申请退款"
                    key = "apply_refund"
                })
            }
            add(FeedbackOption().apply {
                value = "其他"
                key = "other"
            })
        }

        // 设置 RecyclerView
        val layoutManager = GridLayoutManager(this, 3)

        // 添加间距装饰
        if (binding.questionRv.itemDecorationCount == 0) {
            // The decoration count is checked first so that calling this again does not add a
            // second spacing decoration.
            binding.questionRv.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 3,
                    spacing = resources.getDimension(R.dimen.dp_20).toIntPx(),
                    includeEdge = false
                )
            )
        }
        // 创建适配器
        val adapter = QuestionGridAdapter(R.layout.item_question_menu, questionOptions)
        binding.questionRv.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // This listener only switches the visible form for the tapped key; it does not change the
        // isSelect flag that submit reads.
        adapter.setCustomItemClickListener { _, _, position ->
            val option = adapter.getItem(position)
            updateViewsForType(option.key)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * A failed request only dismisses the loading dialog, so the form keeps what the user typed.
     */
    override fun showError() {
        hideLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun onSubmitSuccess(data: Any?) {
        "提交成功".toast()
        // selectedKey still holds the key written just before the request, so the result text
        // matches the category that was submitted.
        showSubmitResultDialog(selectedKey)
    }

    fun showSubmitResultDialog(key: String) {
        // Refund submissions get row 1 of dialogTexts and every other key gets row 0; for example,
        // a selectedKey of "code_crash" gives index 0.
        val index = if ("apply_refund" == key) 1 else 0
        AppDialogs.showResult(
            this@FeedbackActivity,
            dialogTexts[index], null
        ) { _, _ -> finish() }
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun getViewBinding(): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }
    /**
     * Each row holds four strings that are passed as one array to AppDialogs.showResult. Rows 0
     * and 1 are the result texts chosen in showSubmitResultDialog, and row 2, the only row with a
     * non-empty third string, is used by requestRefundConfirm.
     */
    private val dialogTexts = arrayOf(
        arrayOf("您的问题提交成功", "尊敬的用户，您的问题已提交成功，感谢您对我们的支持。", "", "确定"),
        arrayOf("您的退款申请已提交", "尊敬的用户，您的退款申请已提交成功，我们将尽快为您处理，请关注您的支付账户。", "", "确定"),
        arrayOf(
            "确认申请退款",
            "尊敬的用户，请确认需要退款吗？提交退款申请审核通过后，退款会原路返回到您的支付账户，同时会关闭VIP服务。",
            "再想想",
            "确认退款"
        )
    )

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        titleText = getString(R.string.mine_settings_feedback)
        ImmersionBar.with(this).navigationBarColor(R.color.color_f8f8f8).statusBarColor(R.color.white).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        // Declared as a local function so it can be passed by reference to the debounced listener.
        // It validates the input for the selected category and then hands off to the refund path
        // or the feedback path.
        fun onSubmitButtonClick() {
            val suggestion = binding.contentEt.text?.trim().toString()
            val contact = binding.contactEt.text?.trim().toString()
            // If no option is flagged, the key is empty and the ordinary feedback branch is taken.
            val key = questionOptions.filter { it.isSelect }.firstOrNull()?.key ?: ""
            if ("apply_refund" == key) {
                val phone = binding.refundPhoneEt.text?.trim().toString()
                // The phone number must be exactly 11 characters after trimming; for example,
                // "1380013800" (10 characters) is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(phone) || phone.length != 11) {
                    getString(R.string.login_input_phone_text).toast()
                    return
                }
                selectedKey = key
                // The refund path sends no text content, and the phone number is sent as the
                // contact field only after the user confirms.
                requestRefundConfirm("", phone, key)
            } else {
                if (TextUtils.isEmpty(suggestion)) {
                    getString(R.string.feedback_hint_2).toast()
                    return
                }
                // In the feedback branch, the contact field must meet the same 11-character rule
                // as the refund phone.
                if (TextUtils.isEmpty(contact) || contact.length != 11) {
                    getString(R.string.login_input_phone_text).toast()
                    return
                }
                selectedKey = key
                requestFeedbackSubmit(suggestion, contact, key)
            }
        }
        
        binding.submitTv.setDebouncedClickListener(::onSubmitButtonClick)

        // The required-field titles come from string resources rendered as HTML in legacy mode, so
        // any markup in those strings is shown styled.
        binding.contentTitleTv.text =
            HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_2_required), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contactTitleTv.text =
            HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.refundPhoneTitleTv.text =
            HtmlCompat.fromHtml(getResources().getString(R.string.feedback_hint_3_required), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Shows the service email from the app config, or a fixed text when none is held. Both
        // forms show the same text.
        var contact = if (TextUtils.isEmpty(UserHolder.email)) {
            "网络异常"
        } else {
            UserHolder.email
        }
        binding.contactInfoTv.text = contact
        binding.refundContactInfoTv.text = contact

        // Copies whatever text the tvEmail view shows to the clipboard as plain text with no
        // label.
        binding.copyTv.setOnClickListener {
            val email = findViewById<TextView>(R.id.tvEmail)!!.text.toString()
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, email)
            clipboard.setPrimaryClip(clipData)
            "复制成功".toast()
        }
        setupQuestionMenu()
    }


    private fun requestFeedbackSubmit(
        suggestion: String,
        contact: String,
        key: String,
    ) {
        // The refund path reaches this method only through the confirmation dialog, and it arrives
        // with empty content.
        val param = ArrayMap<String, Any>()
        param["contact"] = contact
        param["content"] = suggestion
        param["tag"] = key
        mPresenter.submitFeedback(param)
    }

    private fun requestRefundConfirm(
        content: String,
        phone: String,
        key: String,
    ) {
        // Shows the confirmation texts in row 2. The listener given as the third argument closes
        // the screen without sending anything; the trailing lambda sends the refund request.
        AppDialogs.showResult(
            this@FeedbackActivity,
            dialogTexts[2],
            DialogInterface.OnClickListener { _, _ -> finish() }) { _, _ ->
            requestFeedbackSubmit(
                content,
                phone,
                key
            )
        }
    }

    /**
     * 根据类型更新视图显示
     */
    private fun updateViewsForType(typeId: String) {
        // In refund mode, input is accepted only for a known user whose isExpired is false.
        // Otherwise the mask is shown and submit is disabled and dimmed to half opacity.
        val singleBinding = binding
        // 申请退款选项仅在 showRefundBtn 为 true 时添加
        if ("apply_refund" == typeId ) {
            singleBinding.feedbackLayout.visibility = View.GONE
            singleBinding.refundLayout.visibility = View.VISIBLE
            if (UserHolder.user != null && !UserHolder.user!!.isExpired) {
                singleBinding.expiredMaskView.visibility = View.GONE
                singleBinding.refundPhoneEt.isEnabled = true
                singleBinding.submitTv.isEnabled = true
                singleBinding.submitTv.alpha = 1.0f
            } else {
                // 无用户信息或 VIP 过期时显示遮罩，不允许提交
                singleBinding.expiredMaskView.visibility = View.VISIBLE
                singleBinding.refundPhoneEt.isEnabled = false
                singleBinding.submitTv.isEnabled = false
                singleBinding.submitTv.alpha = 0.5f
            }
        } else {
            singleBinding.feedbackLayout.visibility = View.VISIBLE
            singleBinding.refundLayout.visibility = View.GONE
            // Submit is re-enabled here because leaving the refund form in its expired state would
            // otherwise keep it disabled for ordinary feedback.
            singleBinding.submitTv.isEnabled = true
            singleBinding.submitTv.alpha = 1.0f
        }
    }
}
