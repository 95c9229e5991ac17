/*
 * Shows a web page in a WebView, taking its title and URL from the intent extras that the
 * companion start method writes. onCreateFollow styles the system bars and then runs setupWebView.
 * setupWebView closes the screen when no URL is given; otherwise it configures the settings,
 * installs a client that hands weixin and pinduoduo schemes to external apps, and loads the page.
 * Back presses walk the WebView history before closing the activity. onDestroy blanks and destroys
 * the view and drops the shared webView reference.
 */
package com.qb.track.module.mine.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityHtmlBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.base.BaseView

class HtmlWebActivity : BaseActivity<ActivityHtmlBinding, BasePresenter<BaseView>>(), BaseView {

    private var webView: WebView? = null

    companion object {
        /**
         * The keys "title" and "url" must match the ones setupWebView reads, and a null or empty
         * url makes the activity finish right away.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, HtmlWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityHtmlBinding {
        return ActivityHtmlBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>()
    }

    override fun onBackPressed() {
        // webView is null after onDestroy, and the == true check treats null as having no history,
        // so the press falls through to the default close.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateFollow(bundle: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Kept in a field so that onBackPressed and onDestroy can reach the same view later.
        webView = binding.webView
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        // With no URL there is nothing to show, so return right after finish so that no settings,
        // client or load are applied.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        setTitleText(title)
        webView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                setSupportZoom(true)
                builtInZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
                // 允许 http 和 https 混合内容加载
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // 默认缓存策略
                cacheMode = WebSettings.LOAD_DEFAULT
                // 文本缩放比例固定为 100%
                textZoom = 100
                // 启用数据库存储
                try {
                    // The try means that if this setter throws, the error is only printed and the
                    // rest of the setup still runs.
                    databaseEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 设置 WebViewClient，拦截微信/拼多多 自定义 scheme 并尝试唤起外部 App
        webView?.webViewClient = object : WebViewClient() {
            private fun handleCustomScheme(uri: Uri): Boolean {
                // The check is a prefix match, so any scheme that begins with weixin or pinduoduo
                // is intercepted, and every other scheme returns false and is loaded by the
                // WebView as usual.
                val scheme = uri.scheme!!
                if (scheme.startsWith("weixin") || scheme.startsWith("pinduoduo")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        startActivity(intent)
                        // 成功触发跳转应当返回 true，阻止 WebView 继续处理
                        return true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Toast.makeText(this@HtmlWebActivity, "无法跳转", Toast.LENGTH_SHORT).show()
                        // 本来拦截到了自定义 URL，但没有处理器 -> 返回 true 以阻止 WebView 尝试加载
                        return true
                    }
                }
                return false
            }

            // Both overrides send the URL through handleCustomScheme, so the request-based and
            // string-based callbacks intercept the same schemes.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                if (handleCustomScheme(uri)) return true
                return super.shouldOverrideUrlLoading(view, request)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val uri = Uri.parse(url)
                if (handleCustomScheme(uri)) return true
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // url is smart-cast to non-null here because of the isNullOrEmpty check above.
        webView?.loadUrl(url)
        webView?.isLongClickable = true
        // 消费长按事件
        webView?.setOnLongClickListener { true }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            setWebChromeClient(null)
            // Loading an empty page before destroy replaces the current content first, and
            // clearing the field afterward makes later back presses use the default close.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            destroy()
        }
        webView = null
    }
}
