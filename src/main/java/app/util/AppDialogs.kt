/*
 * Builds and shows the app's modal dialogs, with one function per screen and every dialog using
 * the DialogTheme style. Most functions follow the same steps. They inflate a layout and wrap it
 * in an AlertDialog. They widen the window to full width minus a side padding, wire the buttons,
 * and turn off outside-touch cancel. Most also turn off back-press cancel. Then they show the
 * dialog and return it so the caller can keep or dismiss it. Results go back through
 * ConfirmListener, ActionListener, lambdas or DialogInterface.OnClickListener. Some handlers
 * dismiss before the callback and others leave dismissal to it. Several functions read or clear
 * shared state in UserHolder. The immersive variants toggle a focus flag around show() to keep the
 * system bars hidden.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import analytics.EventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.track.R
import com.qb.track.databinding.DialogAddFriendSuccessBinding
import com.qb.track.databinding.DialogCustomerServiceNoVipBinding
import com.qb.track.databinding.DialogExitBinding
import com.qb.track.databinding.DialogFriendNotRegisterBinding
import com.qb.track.databinding.DialogHomeGuideBinding
import com.qb.track.databinding.DialogNewMsgBinding
import com.qb.track.databinding.DialogNoLocationPermissionBinding
import com.qb.track.databinding.DialogNoSharedTrackBinding
import com.qb.track.databinding.DialogNoTrackBinding
import com.qb.track.databinding.DialogVipPayExitBinding
import com.qb.track.databinding.DialogVipPaySuccessBinding
import com.qb.track.databinding.DialogWarnBinding
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.mine.ui.HtmlWebActivity
import com.qb.track.utils.Animators
import user.UserHolder
import drawable.RoundCornerDrawable
import ext.saveToAlbum
import ext.toast

/**
 * The object has no fields, so each call builds a new dialog and nothing is kept from one call to
 * the next.
 */
object AppDialogs {

    /**
     * Shows the payment success dialog at most once for each stored amount.
     * UserHolder.vipPayAmount is read and then set to empty before any view is built. A second
     * call therefore returns at once and shows nothing until the amount is stored again. Any
     * exception while building or showing is caught and only printed. The function returns
     * nothing, so the caller cannot dismiss the dialog itself.
     */
    fun showVipPaySuccess(context: FragmentActivity, user: UserEntity, onSure: () -> Unit) {
        if (UserHolder.vipPayAmount.isEmpty()) return
        val vipPayAmount = UserHolder.vipPayAmount
        UserHolder.vipPayAmount = ""
        val inflater = LayoutInflater.from(context)
        val binding = DialogVipPaySuccessBinding.inflate(inflater)
        try {
            val builder = AlertDialog.Builder(context, R.style.DialogTheme)
            builder.setView(binding.root)
            val dialog = builder.create()
            binding.closeIv.setOnClickListener { dialog.dismiss() }
            binding.vipIconIv.isVisible = false
            binding.vipBadgeIv.isVisible = false
            // The stored amount string goes through NumberUtils.formatPlain with 2 as its second
            // argument, and the result fills the placeholder of money_unit_text.
            binding.amountTv.text = String.format(
                context.getString(R.string.money_unit_text),
                NumberUtils.formatPlain(vipPayAmount, 2)
            )
            // A user type equal to "1" selects the permanent-validity text. Any other value,
            // including null, appends endDateTime to the validity prefix.
            binding.vipDateTv.text = if ("1" == user.type) {
                "VIP会员有效期至永久"
            } else {
                "VIP会员有效期至${user.endDateTime}"
            }
            // The dialog is dismissed before onSure runs, so the callback sees it already closed.
            binding.tvSure.setOnClickListener {
                dialog.dismiss()
                onSure.invoke()
            }

            // 确认按钮动画
            Animators.startButtonAnim(context.lifecycle, binding.tvSure)
            // Back press and outside touch are both ignored, so only the close icon and the sure
            // button end this dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // The window is made non-focusable before show(), so showing the dialog does not move
            // input focus to it. On Android, a focus change on a dialog window brings hidden
            // system bars back.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            // show() has created the decor view by now, so the immersive-sticky and fullscreen
            // flags can be set on it. These flags hide the status and navigation bars for this
            // window.
            dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            // Clearing the flag after the UI flags are set makes the window focusable again for
            // key input, and the bars are already hidden by then.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Generic two-button warning. config is read by index as title, content, cancel text and sure
     * text. An array shorter than four throws ArrayIndexOutOfBoundsException after the dialog is
     * created but before it is shown, and extra entries are ignored. The context is
     * force-unwrapped, so it must not be null.
     */
    fun showWarn(
        context: Context?,
        config: Array<String>,
        sureListener: ConfirmListener,
        cancelListener: ConfirmListener? = null
    ): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_warn, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        // The dp_20 padding goes on both sides of the decor view. Combined with a MATCH_PARENT
        // width, the dialog spans the screen minus that margin on each side. The same three lines
        // recur in most functions below.
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = config[0]
        val content = config[1]
        val cancelText = config[2]
        val sureText = config[3]
        val binding = DialogWarnBinding.bind(view)
        binding.title.text = title
        binding.content.text = content
        binding.cancelTv.text = cancelText
        binding.sureTv.text = sureText

        // Cancel and close both go to cancelListener, so a caller that passes none gets no
        // callback for either. Every button dismisses before its callback, so the dialog passed in
        // is already dismissed.
        binding.cancelTv.setDebouncedClickListener {
            dialog.dismiss()
            cancelListener?.onConfirm(dialog)
        }

        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
            sureListener.onConfirm(dialog)
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
            cancelListener?.onConfirm(dialog)
        }
        // The buttons are the only way out, because back press and outside touch are both turned
        // off.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }


    /**
     * 添加好友成功弹窗
     */
    fun showAddFriendSuccess(
        context: Context?, content: String,
    ): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_add_friend_success, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The view was inflated above, so bind() only attaches the generated fields to it.
        val binding = DialogAddFriendSuccessBinding.bind(view)

        // The single button only dismisses, and no callback reaches the caller. The caller can
        // still track the dialog through the returned value.
        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
        }
        binding.contentTv.text = content
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * Inflates through the binding, not via an inflated view and bind(). The sure and close
     * buttons both just dismiss, and no callback is offered.
     */
    fun showCustomerServiceNoVip(context: Context?): Dialog {
        val binding = DialogCustomerServiceNoVipBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(binding.root)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 退出弹窗
     */
    fun showExit(context: Context?, listener: ConfirmListener): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_exit, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogExitBinding.bind(view)
        // Only the sure button reports back, and it does so after dismissing. The close icon
        // dismisses without any call to the listener.
        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
            listener.onConfirm(dialog)
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 添加朋友未安装app提示
     */
    fun showFriendNotRegister(context: Context?): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_friend_not_register, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogFriendNotRegisterBinding.bind(view)

        // The app name is the format argument for the hint template.
        binding.hintTv.text = String.format(
            TextChecker.getResString(R.string.add_friend_not_register_dialog_hint_text),
            TextChecker.getResString(R.string.app_name)
        )
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        // Holds the loaded QR bitmap. Both the Glide target and the download handler capture it.
        // It stays null until the load finishes, and it stays null for good if appConfig is null
        // or the load never completes.
        var qrCodeBitmap: Bitmap? = null
        // With no appConfig no load starts. The QR view keeps whatever the layout gives it, and
        // every save attempt takes the failure branch.
        UserHolder.appConfig?.let { appConfig ->
            Glide.with(context)
                .asBitmap()
                .load(appConfig.share.qrCodeUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // The bitmap is stored for the download button and shown at the same time.
                        qrCodeBitmap = resource
                        binding.qrCodeIv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide is cleared only while context is an Activity that is neither
                        // finishing nor destroyed.
                        val activity = context as? Activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            Glide.with(activity).clear(this)
                        }
                    }
                })
        }
        // Logs the tap, then saves the bitmap under a name built from the current time in
        // milliseconds. If the bitmap has not loaded yet, saveToAlbum is never called and the
        // failure toast shows. A non-null result from saveToAlbum counts as a successful save.
        binding.downloadQrCodeTv.setDebouncedClickListener {
            EventTracker.onEvent("add_friends_no_install_code_click")
            val isSave =
                if (qrCodeBitmap != null) saveToAlbum(
                    qrCodeBitmap!!,
                    context,
                    "TRACK_IMG_${System.currentTimeMillis()}.jpg",
                    null,
                    90
                ) != null else false
            if (!isSave) {
                "保存相册失败".toast()
            } else {
                "已保存到相册".toast()
            }

        }
        // setCancelable is never called here, so the default lets back press close this dialog.
        // Only outside touch is blocked.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 首页引导弹窗
     */
    fun showHomeGuide(context: FragmentActivity, onSure: () -> Unit) {
        val inflater = LayoutInflater.from(context)
        val binding = DialogHomeGuideBinding.inflate(inflater)
        try {
            val builder = AlertDialog.Builder(context, R.style.DialogTheme)
            builder.setView(binding.root)
            val dialog = builder.create()
            binding.closeIv.setOnClickListener { dialog.dismiss() }
            // The guide string passes through String.format and is then parsed as legacy-mode
            // HTML, so markup in the resource renders as styled text.
            binding.contentTv.text =
                HtmlCompat.fromHtml(
                    String.format(TextChecker.getResString(R.string.home_first_guide)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            binding.tvSure.setOnClickListener {
                dialog.dismiss()
                onSure.invoke()
            }

            // 设置图片圆角
            val cornerRadius = context.resources.getDimension(R.dimen.dp_12)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_vip_pay_exit_header)
            // The decoded bitmap is wrapped with a dp_12 corner radius before it is set on the
            // banner.
            binding.bannerIv.setImageDrawable(RoundCornerDrawable(bitmap, cornerRadius))

            // 确认按钮动画
            Animators.startButtonAnim(context.lifecycle, binding.tvSure)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Same focus toggle around show() as in showVipPaySuccess, so the guide opens without
            // bringing the system bars back.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Views are looked up by id with a force-unwrap, so a layout missing closeIv or agreeTv throws
     * here. Agree calls the listener without dismissing, which leaves closing to onConfirm. Back
     * press can still cancel, because setCancelable is not called.
     */
    fun showLoginNotAgreePrivacy(
        context: Context?,
        listener: ConfirmListener,
    ): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_login_not_agree_privacy, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        dialog.window?.decorView?.setPadding(
            context.resources.getDimension(R.dimen.dp_20).toInt(),
            0,
            context.resources.getDimension(R.dimen.dp_20).toInt(),
            0
        )
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<ImageView>(R.id.closeIv)!!
            .setDebouncedClickListener {
                dialog.dismiss()
            }
        view.findViewById<TextView>(R.id.agreeTv)!!
            .setDebouncedClickListener {
                listener.onConfirm(dialog)
            }
        dialog.show()
        return dialog
    }

    //新消息提示
    fun showNewMsg(
        context: Context?, type: Int, content: String, actionListener: ActionListener,
        clickListener: ConfirmListener,
    ): Dialog {
        // Shows a message in one of two button layouts, chosen by type.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_new_msg, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogNewMsgBinding.bind(view)
        // Type 1 shows the single sure button and hides the pair. Any other value, such as 0 or 2,
        // shows the agree and disagree pair instead.
        if (type == 1) {
            binding.twoBtnLayout.isVisible = false
            binding.sureTv.isVisible = true
            binding.sureTv.setDebouncedClickListener {
                // Neither the sure button nor the close icon dismisses. The dialog stays open
                // unless clickListener closes it.
                clickListener.onConfirm(dialog)
            }
        } else {
            binding.twoBtnLayout.isVisible = true
            binding.sureTv.isVisible = false
            // Disagree notifies first and dismisses afterwards. Agree passes the open dialog to
            // onAgree and does not dismiss it.
            binding.notAgreeTv.setDebouncedClickListener {
                actionListener.onDisagree()
                dialog.dismiss()
            }
            binding.agreeTv.setDebouncedClickListener {
                actionListener.onAgree(dialog)
            }
        }
        // The content text is set the same way for both types.
        binding.contentTv.text = content
        binding.closeIv.setDebouncedClickListener {
            clickListener.onConfirm(dialog)
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 无定位权限弹窗
     */
    fun showNoLocationPermission(context: Context?, listener: ConfirmListener): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_no_location_permission, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogNoLocationPermissionBinding.bind(view)
        // Here the listener runs before dismiss, so the dialog is still showing inside onConfirm.
        // This is the reverse of the order in showWarn and showExit.
        binding.sureTv.setDebouncedClickListener {
            listener.onConfirm(dialog)
            dialog.dismiss()
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 无分享的轨迹提示
     */
    fun showNoSharedTrack(context: Context?): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_no_shared_track, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogNoSharedTrackBinding.bind(view)
        // Both buttons only dismiss, and the caller gets no callback.
        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    fun showNoTrack(context: Context?, content: String): Dialog {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_no_track, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        val paddingHorizontal = context.resources.getDimension(R.dimen.dp_20).toInt()
        dialog.window?.decorView?.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = DialogNoTrackBinding.bind(view)
        binding.sureTv.setDebouncedClickListener {
            dialog.dismiss()
        }

        // The message comes from two templates, chosen by whether content is empty.
        binding.contentTv.text = String.format(
            TextChecker.getResString(R.string.track_query_no_track_dialog_hint_text),
            content
        )
        // TextUtils.isEmpty is true for an empty string. For content "", contentTv gets the hint2
        // text and hint4Tv gets the hint4 text. For content "abc", contentTv gets the hint
        // template with "abc" in it and hint4Tv gets the hint3 text.
        if (TextUtils.isEmpty(content)) {
            binding.contentTv.text =
                TextChecker.getResString(R.string.track_query_no_track_dialog_hint2_text)
            binding.hint4Tv.text =
                TextChecker.getResString(R.string.track_query_no_track_dialog_hint4_text)
        } else {
            binding.contentTv.text = String.format(
                TextChecker.getResString(R.string.track_query_no_track_dialog_hint_text),
                content
            )
            binding.hint4Tv.text =
                TextChecker.getResString(R.string.track_query_no_track_dialog_hint3_text)
        }
        binding.closeIv.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /**
     * 隐私政策弹窗
     */
    fun showPrivacyPolicy(context: Context, listener: ActionListener) {
        // The view is inflated outside the try, so an inflate failure is not caught. Everything
        // after it is caught and only printed, and the dialog is never returned.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null)
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(view)
                .create()
            val builder = SpannableStringBuilder()
            builder.append(context.getString(R.string.app_name))
            builder.append(context.getString(R.string.privacy_policy_dialog_hint_begin))
            // Each offset is read from builder.length between appends, so every span covers
            // exactly one appended label. For example, if the app name and the opening hint
            // together make 12 chars and the agreement label is 4, then start1 is 12 and end1 is
            // 16. If the joining text is 1 char, start2 is 17.
            val start1 = builder.length
            builder.append(context.getString(R.string.privacy_policy_dialog_hint_user_agreement))
            val end1 = builder.length
            builder.append(context.getString(R.string.privacy_policy_dialog_hint_and))
            val start2 = builder.length
            builder.append(context.getString(R.string.privacy_policy_dialog_hint_policy))
            val end2 = builder.length
            builder.append(context.getString(R.string.privacy_policy_dialog_hint_end))

            // 为 "用户协议" 和 "隐私政策" 文本设置 ClickableSpan
            val tvPolicyContent = view.findViewById<TextView>(R.id.tvPolicyContent)!!
            // Without LinkMovementMethod the clickable spans would still draw but would not
            // receive taps.
            tvPolicyContent.movementMethod = LinkMovementMethod.getInstance()

            // The color spans and the clickable spans below cover the same two ranges, so each
            // link label is blue even where the clickable span's own drawing would differ.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_0b81f9)),
                start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_0b81f9)),
                start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Opens HtmlWebActivity for the user agreement, passing its title and address as
            // string extras under the keys "title" and "url".
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //处理用户协议点击
                        val intent = Intent(context, HtmlWebActivity::class.java)
                        // 添加参数
                        intent.putExtra("title", "用户协议")
                        val url = "https://www.agreement.example/protocol/user.html"
                        intent.putExtra("url", url)
                        // 启动Activity
                        context.startActivity(intent)
                    }

                    // updateDrawState runs each time the span is drawn. Calling super first and
                    // then overriding the color and underline replaces the default link look.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_0b81f9) // 设置字体颜色
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Same as the first span but for the privacy policy label, so the two ranges open
            // different pages.
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //处理隐私政策点击
                        val intent = Intent(context, HtmlWebActivity::class.java)
                        // 添加参数
                        intent.putExtra("title", "隐私政策")
                        val url = "https://www.agreement.example/protocol/privacy.html"
                        intent.putExtra("url", url)
                        // 启动Activity
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_0b81f9) // 设置字体颜色
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPolicyContent.text = builder

            // 获取按钮
            val agreeTv = view.findViewById<TextView>(R.id.tvAgree)!!
            val notAgreeTv = view.findViewById<TextView>(R.id.tvNotAgree)!!

            // 设置点击事件
            agreeTv.setDebouncedClickListener {
                listener.onAgree(dialog)
            }
            notAgreeTv.setDebouncedClickListener { // 不同意
                dialog.dismiss()
                listener.onDisagree()
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // The insets controller is used after show(), once the window's decor view exists. It
            // hides both bars, and a swipe brings them back only briefly.
            dialog.window?.let {
                WindowCompat.getInsetsController(it, it.decorView)?.apply {
                    hide(WindowInsetsCompat.Type.statusBars())
                    hide(WindowInsetsCompat.Type.navigationBars())
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A plain Dialog with a title, content and up to two buttons. config must be non-null with
     * exactly four entries, or a RuntimeException is thrown before any view is built. Unlike
     * showWarn, extra entries are rejected. The return type allows null, but the function either
     * returns the shown dialog or throws.
     */
    fun showResult(
        context: Context,
        config: Array<String>?,
        leftListener: DialogInterface.OnClickListener?,
        rightListener: DialogInterface.OnClickListener?
    ): Dialog? {
        val title: String
        val content: String
        val leftText: String
        val rightText: String
        if (config == null || config.size != 4) {
            throw RuntimeException("config must set!")
        } else {
            title = config[0]
            content = config[1]
            leftText = config[2]
            rightText = config[3]
        }
        // A plain Dialog rather than an AlertDialog, so its size is set through the window
        // attributes below.
        val dialog = Dialog(context, R.style.DialogTheme)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_result, null)
        dialog.setContentView(view)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.text = title
        val tvContent =
            view.findViewById<TextView>(R.id.tvContent)!!
        tvContent.text = content
        val tvLeft = view.findViewById<TextView>(R.id.tvLeft)!!
        // An empty label hides its button with GONE. Passing "" for one side gives a single-button
        // dialog.
        if (leftText.isEmpty()) {
            tvLeft.visibility = View.GONE
        } else {
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = leftText
        }
        val tvRight = view.findViewById<TextView>(R.id.tvRight)!!
        if (rightText.isEmpty()) {
            tvRight.visibility = View.GONE
        } else {
            tvRight.visibility = View.VISIBLE
            tvRight.text = rightText
        }
        // Each button dismisses first, then calls its listener with which set to 0. A null
        // listener just dismisses.
        tvLeft.setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
            leftListener?.onClick(dialog, 0)
        })
        tvRight.setOnClickListener(View.OnClickListener { v: View? ->
            dialog.dismiss()
            rightListener?.onClick(dialog, 0)
        })
        // Only outside touch is blocked. setCancelable is not called, so back press can still
        // cancel.
        dialog.setCanceledOnTouchOutside(false)

        /* 让 Dialog 显示在屏幕中间 */
        val window = dialog.window!!
        // Width is fixed at dp_340, height wraps the content, and gravity centers the window. The
        // attributes are written back before show().
        val layoutParams = window.attributes
        layoutParams.width = context.resources.getDimension(R.dimen.dp_340).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        dialog.show()
        return dialog
    }

    /** VIP支付退出弹窗，使用自定义视图**/
    fun showVipPayExit(context: FragmentActivity, price: String, onSure: () -> Unit) {
        val inflater = LayoutInflater.from(context)
        val binding = DialogVipPayExitBinding.inflate(inflater)
        try {
            val builder = AlertDialog.Builder(context, R.style.DialogTheme)
            builder.setView(binding.root)
            val dialog = builder.create()
            binding.closeIv.setOnClickListener { dialog.dismiss() }
            // The price fills the tips template, and the result is parsed as HTML so markup in the
            // resource is rendered.
            binding.tipsTv.text = HtmlCompat.fromHtml(
                String.format(TextChecker.getResString(R.string.vip_pay_exit_tips), price),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Dismisses before onSure, the same order as in the other lambda-based dialogs.
            binding.tvSure.setOnClickListener {
                dialog.dismiss()
                onSure.invoke()
            }
            
            // 设置图片圆角
            val cornerRadius = context.resources.getDimension(R.dimen.dp_12)
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_vip_pay_exit_header)
            binding.bannerIv.setImageDrawable(RoundCornerDrawable(bitmap, cornerRadius))
            
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Same focus toggle around show() as in showVipPaySuccess.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onAgree receives the dialog because no agree handler here dismisses it. onDisagree takes no
     * argument because each disagree handler here dismisses the dialog itself.
     */
    interface ActionListener {
        fun onAgree(dialog: Dialog)
        fun onDisagree()
    }

    /**
     * The dialog is passed in, but whether it is still showing depends on the caller. showWarn and
     * showExit dismiss first, and showNoLocationPermission dismisses afterwards. showNewMsg and
     * showLoginNotAgreePrivacy never dismiss.
     */
    interface ConfirmListener {
        fun onConfirm(dialog: Dialog)
    }
}
