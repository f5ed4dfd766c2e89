package com.belriza.intl.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.IntentKeys
import kotlinx.android.synthetic.main.activity_web_view.*
import app.media.PhoneDialer
import app.mvp.BaseMvpActivity
import app.presenter2.WebPresenter
import app.ui.list.JsBridge
import app.ui.list.ToastHelper
import ui.view.SimpleView
import com.belriza.intl.R

class WebActivity : BaseMvpActivity<SimpleView, WebPresenter>(), SimpleView {

    /**
     *　标题
     */
    private var title: String? = null

    /**
     *　URL地址
     */
    private var url: String? = null


    /**
     * Inline HTML; while it is null or empty, initViews loads url instead.
     */
    private var htmlData: String? = null

    companion object {
        /**
         * Uses the same IntentKeys names that initViews reads back, so both sides must keep using
         * those keys.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(IntentKeys.INSTANCE.getIntentTitle(), title)
            intent.putExtra(IntentKeys.INSTANCE.getIntentUrl(), url)
            context.startActivity(intent)
        }
    }


    private fun initWebView() {

        mProgressBar.setMax(100);
        val settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setAllowFileAccess(true)

        settings.setAllowContentAccess(true)
        // Exposes a JsBridge instance to page scripts under the global name android, reachable
        // from JavaScript as window.android.
        mWebView.addJavascriptInterface(JsBridge(this, mWebView), "android")

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 加载图片
        settings.setLoadsImagesAutomatically(true)
        // 设置WebView可触摸放大缩小
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        // 隐藏webview缩放按钮
        settings.setDisplayZoomControls(false)
        //https 处理
        if (Build.VERSION.SDK_INT > 21) {
            // On these API levels the WebView refuses to load http subresources into an https
            // page.
            val mode: Int = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
            settings.setMixedContentMode(mode);
        }
        settings.setBlockNetworkImage(false);

        mWebView.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
            }


            // Returning true tells the WebView the navigation was handled here, and false lets it
            // load the address itself; a null request or URL also gives false.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val url = request?.url?.toString() ?: return false
                if (url.startsWith("weixin://")) {
                    if (PhoneDialer.isAppInstalled(this@WebActivity, "com.tencent.mm")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        return true
                    }
                    ToastHelper.show("WeChat not installed")
                    return true
                }
                return false
            }
        })

        mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mProgressBar.setProgress(newProgress)
                // Values strictly between 0 and 100 show the bar, while 0 and 100 hide it: 45
                // makes it visible, and 100 sets it to GONE.
                if (newProgress < 100 && newProgress > 0) {
                    //未加载完成
                    if (mProgressBar.visibility == View.VISIBLE) {
                        return
                    }
                    mProgressBar.visibility = View.VISIBLE
                } else {
                    //加载完成
                    mProgressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_web

    /**
     * The extras must be read before the load below, which uses url; a missing extra gives an
     * empty title and an empty address.
     */
    override fun initViews() {
        title = intent.getStringExtra(IntentKeys.INSTANCE.getIntentTitle())
        url = intent.getStringExtra(IntentKeys.INSTANCE.getIntentUrl())
        initWebView()
        mToolBarLayout.setTextTitle(this.title ?: "")
        logMessage("WEB URL=$url")
        if(TextUtils.isEmpty(htmlData)) {
            mWebView.loadUrl(url ?: "")
        } else {
            mWebView.loadData(htmlData ?: "", "text/html", "UTF-8");
        }
    }

    override fun injectComponent() {
        createComponent().injectWebActivity(this)
    }


    override fun onDestroy() {
        if (mWebView != null) {
            // Loading a blank page first stops any page still loading and clears its content. The
            // WebView is then removed from its parent before destroy, so the view hierarchy holds
            // no destroyed view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)

            mWebView.clearHistory()
            (mWebView.getParent() as ViewGroup).removeView(mWebView)
            mWebView.destroy()
        }
        super.onDestroy()
    }


}
