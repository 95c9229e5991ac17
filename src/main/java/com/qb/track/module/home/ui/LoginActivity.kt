/*
 * Runs the phone login screen. The user types a phone number, asks for a verification code, enters
 * a 4-character code and submits it through AccountPresenter, which reports back through the
 * LoginView callbacks here. The loginInProgress flag is set by whichever request went out last,
 * and it decides whether the presenter's loading callbacks show the dialog. A successful login
 * stores the user and sid in UserHolder and MmkvStore, posts LoginSuccessEvent and closes the
 * screen. onDestroy stops the resend countdown and handles the SessionState redirect flag.
 */
package com.qb.track.module.home.ui

import user.UserHolder
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.qb.report.DeviceConfigure
import com.qb.track.App
import com.qb.track.R
import com.qb.track.databinding.ActivityLoginBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.mine.ui.HtmlWebActivity
import contract.LoginView
import analytics.EventTracker
import core.SessionState
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import app.presenter.AccountPresenter
import timer.CountDown
import toast.ToastUtils
import app.util.AppDialogs
import app.util.MmkvStore
import app.util.OneLoginManager
import app.util.TextChecker
import app.util.setDebouncedClickListener

/**
 * @desc 登录
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, AccountPresenter>(), LoginView, TextWatcher {

    /**
     * Set anew by each startCountDown call, and kept here so onTick and onDestroy can cancel the
     * running countdown.
     */
    private var countDownTimer: CountDown? = null

    /**
     * Resend lockout in milliseconds. With the 1000 ms interval passed in startCountDown, it ticks
     * about 60 times.
     */
    private val countDownDuration = 60_000L

    /**
     * True only while the latest request is a login. showLoading and hideLoading read it so that
     * sending a code never shows the loading dialog.
     */
    private var loginInProgress = false

    /**
     * Clears loginInProgress before calling the presenter, so any loading callbacks for this
     * request skip the dialog.
     */
    private fun sendVerificationCode(phone: String) {
        loginInProgress = false
        val paramsMap = ArrayMap<String, Any>()
        paramsMap["phone"] = phone
        mPresenter.sendCode(paramsMap)
    }

    /**
     * Sets loginInProgress first so the presenter's loading callbacks show the dialog. The phone
     * and code are sent as typed, together with the QID and did from DeviceConfigure.
     */
    private fun loginWithCode(phone: String, code: String) {
        loginInProgress = true
        val paramsMap = ArrayMap<String, Any>()
        paramsMap["phone"] = phone
        paramsMap["code"] = code
        paramsMap["qid"] = DeviceConfigure.getQID()
        paramsMap["did"] = DeviceConfigure.getDid()
        mPresenter.login(paramsMap)
    }

    /**
     * Builds the agreement line from three string resources. The second and third pieces become
     * grey, non-underlined links, and each opens HtmlWebActivity with its own title and url.
     */
    private fun initPrivacyText() {
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.privacy_policy_login_hint4))
        val startIndex1 = spannableString.length
        spannableString.append(getString(R.string.privacy_policy_login_hint5))
        val endIndex1 = spannableString.length
        // startIndex2 equals endIndex1, so the two link ranges sit back to back with no gap
        // between them.
        val startIndex2 = spannableString.length
        spannableString.append(getString(R.string.privacy_policy_login_hint6))
        val endIndex2 = spannableString.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_7c7c7c
                )
            ), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_7c7c7c
                )
            ), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan
        // objects set below.
        binding.verificationCodePrivacyTv.movementMethod = LinkMovementMethod.getInstance()
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, HtmlWebActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", "https://www.provider.example/protocol/app/user.html")
                startActivity(intent)
            }

            // Overrides the default link look. The link keeps the same grey as the colour span and
            // drops the underline that super.updateDrawState applies.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.color_7c7c7c
                )
                ds.isUnderlineText = false
            }
        }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, HtmlWebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", "https://www.provider.example/protocol/app/privacy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    R.color.color_7c7c7c
                )
                ds.isUnderlineText = false
            }
        }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Set last, after all spans are in place, so the TextView receives the finished styled
        // text.
        binding.verificationCodePrivacyTv.text = spannableString
    }
    /**
     * Greys out and disables the resend button for countDownDuration. It is called right after
     * sendCode without waiting for the result, so the lockout runs even if sending fails.
     */
    private fun startCountDown() {
        binding.getVerificationCodeTv.isEnabled = false
        binding.getVerificationCodeTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_black_40
            )
        )
        binding.getVerificationCodeTv.setBackgroundResource(R.drawable.bg_get_verification_code_disable)
        countDownTimer = object : CountDown(countDownDuration, 1000) {
            override fun onFinish() {
                // Skips view updates once the activity is finishing. If the countdown is already
                // over, the button stays disabled.
                if (isFinishing.not()) {
                    binding.getVerificationCodeTv.isEnabled = true
                    binding.getVerificationCodeTv.setTextColor(
                        ContextCompat.getColor(
                            this@LoginActivity,
                            R.color.color_027aff
                        )
                    )
                    binding.getVerificationCodeTv.setBackgroundResource(R.drawable.bg_get_verification_code)
                    binding.getVerificationCodeTv.text =
                        TextChecker.getResString(R.string.login_get_verification_code_hint_text)
                }
            }

            // Shows whole seconds rounded up. For example, 59,500 ms left gives 59 + 1 = 60, and
            // 400 ms left gives 1, so the label never shows 0.
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing.not()) {
                    binding.getVerificationCodeTv.text = String.format(
                        TextChecker.getResString(R.string.login_get_verification_code_count_down_text),
                        millisUntilFinished / 1000 + 1
                    )
                } else {
                    // If the activity is finishing, the countdown stops itself here instead of
                    // running until onDestroy.
                    countDownTimer?.cancel()
                }
            }

        }
        countDownTimer?.start()
    }

    /**
     * Shows the dialog only for login requests, not while sending a code.
     */
    override fun showLoading() {
        if (loginInProgress) showLoadingDialog()
    }

    override fun hideLoading() {
        if (loginInProgress) hideLoadingDialog()
    }

    override fun showError() {}
    override fun onSendCodeSuccess(data: Boolean?) {
        ToastUtils.show(getString(R.string.login_send_verification_code_success_text))
        EventTracker.onEvent("login_phone_code_success")
    }

    /**
     * A null user returns silently and leaves the screen open. Otherwise the user and sid are kept
     * both in memory (UserHolder) and in MmkvStore before the success event is posted and the
     * screen closes.
     */
    override fun onLoginSuccess(data: UserEntity?) {
        if (data == null) return
        UserHolder.user = data
        MmkvStore.putParcelable("USER", data)
        UserHolder.sid = data.sid
        MmkvStore.putValue("SID", data.sid)
        OneLoginManager.removeListener()
        EventBus.getDefault().post(LoginSuccessEvent())
        EventTracker.onEvent("login_phone_success")
        ToastUtils.show(getString(R.string.login_success_text))
        finish()
    }

    override fun onLoginFail() {
        EventTracker.onEvent("login_phone_fail")
    }

    /**
     * Slides the screen in from the bottom. The finish override plays the matching slide-out.
     */
    override fun setWindowFlag() {
        super.setWindowFlag()
        overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent)
    }

    override fun onCreateFollow(bundle: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.white)
            .statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        EventTracker.onEvent("login_phone_show")
        // The one-key login entry is shown only when the caller passes showOneLogin = true.
        // Choosing it hands off to OneLoginManager and closes this screen.
        if (intent.getBooleanExtra("showOneLogin", false)) {
            binding.oneKeyLoginTv.visibility = View.VISIBLE
            binding.oneKeyLoginTv.setDebouncedClickListener {
                OneLoginManager.startLogin()
                finish()
            }
        } else {
            binding.oneKeyLoginTv.visibility = View.GONE
        }
        binding.closeIv.setDebouncedClickListener {
            onBackPressed()
        }
        // One watcher serves both fields, and afterTextChanged re-checks both each time either one
        // changes.
        binding.phoneEt.addTextChangedListener(this)
        binding.verificationCodeEt.addTextChangedListener(this)
        binding.clearPhoneIv.setDebouncedClickListener {
            binding.phoneEt.setText("")
            binding.clearPhoneIv.visibility = View.GONE
        }
        // Only an empty field is rejected. Whitespace-only input passes this check and is then
        // trimmed before it is sent.
        binding.getVerificationCodeTv.setDebouncedClickListener {
            if (binding.phoneEt.length() == 0) {
                ToastUtils.show(TextChecker.getResString(R.string.login_empty_phone_text))
                return@setDebouncedClickListener
            }
            EventTracker.onEvent("login_phone_code_click")
            sendVerificationCode(binding.phoneEt.text?.trim().toString())
            startCountDown()
        }
        // If the agreement box is unchecked, a dialog asks for consent first. Confirming ticks the
        // box and logs in with the current field values.
        binding.loginVerificationCodeBtn.setDebouncedClickListener {
            if (binding.verificationCodeLoginCb.isChecked) {
                loginWithCode(binding.phoneEt.text.toString(), binding.verificationCodeEt.text.toString())
            } else {
                EventTracker.onEvent("login_tick_popup_show")
                AppDialogs.showLoginNotAgreePrivacy(this, object : AppDialogs.ConfirmListener {
                    override fun onConfirm(dialog: Dialog) {
                        dialog.dismiss()
                        EventTracker.onEvent("login_tick_popup_click")
                        binding.verificationCodeLoginCb.isChecked = true
                        loginWithCode(binding.phoneEt.text.toString(), binding.verificationCodeEt.text.toString())
                    }
                })
            }
        }
        initPrivacyText()
    }

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun createPresenter() = AccountPresenter()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The login button is enabled only when a phone number is present and the code is exactly 4
     * characters. For example, 3 or 5 characters leave it disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.loginVerificationCodeBtn.isEnabled =
            binding.phoneEt.length() > 0 && binding.verificationCodeEt.length() == 4
        binding.clearPhoneIv.visibility = if (binding.phoneEt.length() > 0) View.VISIBLE else View.GONE
    }

    /**
     * Every way of closing the screen goes through here, so the slide-out animation always plays.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.push_bottom_out)
    }

    /**
     * Cancels the countdown so its callbacks do not touch views after destruction.
     * needsMainRedirect is cleared before use, so the redirect happens at most once. MainActivity
     * is started from the current foreground activity only when that activity exists and is not
     * already MainActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        if (SessionState.needsMainRedirect) {
            SessionState.needsMainRedirect = false
            val act = App.instance.foregroundActivity?.get()
            if (act !is MainActivity && act != null) {
                act.startActivity(Intent(act, MainActivity::class.java))
            }
        }
    }

}
