package com.qb.track.module.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.qb.track.R
import event.DownloadEvent
import ui.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.CustomDialog
import user.UserHolder
import app.util.Logger

class TranslucentActivity : AppCompatActivity() {
    var isForceUpdate = false
    var progressBar: DownloadProgress? = null
    var dialog: CustomDialog? = null
    private var layoutParams: ViewGroup.LayoutParams? = null
    private var dialogHeight = 0
    private var progressScale = 0f
    var isReachedThreshold = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val intent = intent
        if (intent != null) {
            isForceUpdate = intent.getBooleanExtra("forceUpdate", false)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.android.qiangzhi_update")
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED) else registerReceiver(broadcastReceiver, intentFilter) //注册广播

        showDownloadDialog()
    }

    /**
     * 自定义下载弹窗
     */
    fun showDownloadDialog() {
        // Dismisses any earlier dialog so repeated calls don't stack dialogs.
        if (dialog != null) {
            dialog!!.dismiss()
        }

        // 将要在Dialog 中显示的布局
        val inflater = LayoutInflater.from(this)
        val downloadView = inflater.inflate(R.layout.dialog_download, null)
        val cvDownload = downloadView.findViewById<CardView>(R.id.cv_download)!!
        val llUpdateContent = downloadView.findViewById<RelativeLayout>(R.id.ll_update_content)!!
        val tvDownloadTitle = downloadView.findViewById<TextView>(R.id.tv_download_title)!!
        val tvDownloadProgress = downloadView.findViewById<TextView>(R.id.tv_download_progress)!!
        cvDownload.visibility = View.VISIBLE
        llUpdateContent.visibility = View.GONE
        tvDownloadTitle.text = resources.getString(R.string.app_name) + " V" + UserHolder.versionInfo?.version

        // ----------- 获取layout中的控件，为其赋属性 --------------
        val title =
            downloadView.findViewById<TextView>(R.id.tv_version)!!
        val content =
            downloadView.findViewById<TextView>(R.id.tv_desc)!!

        if (UserHolder.versionInfo != null) {
            title.text = "V" + UserHolder.versionInfo?.version
            content.text = Html.fromHtml(UserHolder.versionInfo?.description)
        }
        // Screen height minus 120 dp, in pixels; a 2000 px screen at density 3 gives 2000 - 360 =
        // 1640.
        dialogHeight = (DensityUtils.getScreenHeight() - DensityUtils.getDensity() * 120).toInt()
        // Pixels per percent, using 80% of dialogHeight: 1640 / 100 * 0.8 = 13.12.
        progressScale = (dialogHeight.toFloat() / 100 * 0.8).toFloat()
        progressBar = downloadView.findViewById(R.id.seek_bar)

        progressBar?.isTouchEnabled = false

        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // True once the scaled progress reaches dialogHeight minus 90 dp.
                isReachedThreshold =
                    (progress * progressScale).toInt() >= dialogHeight - DensityUtils.getDensity() * 90

                tvDownloadProgress.text = "正在下载 $progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })


        tvDownloadProgress.text = "正在下载 0%"

        // Neither back nor an outside touch cancels the dialog; it closes only at 100% or when the
        // activity is destroyed.
        dialog = CustomDialog(this, R.style.family_dialog_theme, downloadView, Gravity.CENTER, 4)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.show()
    }


    public override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        dialog?.dismiss()
        unregisterReceiver(broadcastReceiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DownloadEvent) {
        val type = event.type
        if (type == DownloadEvent.progressType()) {
            // A null progressBar makes the !! throw, and the catch logs it instead of crashing.
            try {
                val progress = event.progress
                // Only forward progress is applied, so late or repeated events never move the bar
                // back; each accepted step schedules a completion check one second later.
                if (progress > progressBar!!.progress) {
                    progressBar!!.progress = progress
                    handler.postDelayed({ finishOnComplete(progress) }, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val progressMessageWhat = 3
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == progressMessageWhat) {
                val result = msg.data.getInt("result")
                progressBar!!.progress = result
                Logger.debug("progress " + result)
                finishOnComplete(result)
            }
        }
    }

    var broadcastReceiver: BroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getIntExtra("result", 0)
            Logger.debug("result2 " + result)
        }
    }

    /**
     * 当进度为100的时候，关闭Dialog
     */
    private fun finishOnComplete(result: Int) {
        // Other values leave the dialog open; dismissing before finish keeps the dialog window
        // from outliving the activity.
        if (result == 100) {
            dialog?.dismiss()
            finish()
        }
    }
}
