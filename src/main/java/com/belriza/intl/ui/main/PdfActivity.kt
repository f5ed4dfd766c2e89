/*
 * Shows a page in a WebView under a toolbar title, both taken from the launching intent. initViews
 * reads the extras and then runs setupWebView, which sets the settings, the JavaScript bridge and
 * the clients. Only after that does it load content, so the configuration applies to the first
 * load. The chrome client drives the progress bar. onDestroy blanks, detaches and destroys the
 * WebView before the activity finishes.
 */
package com.belriza.intl.ui.main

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
import com.belriza.intl.R
import app.config.IntentKeys
import kotlinx.android.synthetic.main.activity_web.*
import app.ui.list.JsBridge
import app.mvp.BaseMvpActivity
import app.presenter2.WebPresenter
import ui.view.SimpleView

class PdfActivity : BaseMvpActivity<SimpleView, WebPresenter>(), SimpleView {

    companion object

    /**
     * Filled from the intent extras in initViews.
     */
    private var url: String? = null
    /**
     * When non-empty, initViews loads this markup instead of url.
     */
    private var htmlData: String? = null
    private var title: String? = null

    private fun setupWebView() {
        // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
        mProgressBar.max = 100

        val settings: WebSettings = mWebView.settings
        settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            allowContentAccess = true
        }.run {
            // Inside run the receiver is the settings object, so this@PdfActivity names the
            // activity. The bridge is exposed to page scripts under the name "android" and is
            // registered before any load, so the first page can already reach it.
            mWebView.addJavascriptInterface(JsBridge(this@PdfActivity, mWebView), "android")
        }

        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the WebView
            // default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            blockNetworkImage = false
        }

        mWebView.webViewClient = PdfWebViewClient()
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mProgressBar.progress = newProgress
                // The bar shows only strictly between 0 and 100. For example, 45 shows it, while 0
                // or 100 hides it. The early return skips setting visibility again while it is
                // already shown.
                if (newProgress < 100 && newProgress > 0) {
                    if (mProgressBar.visibility == View.VISIBLE) return
                    mProgressBar.visibility = View.VISIBLE
                } else {
                    mProgressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun injectComponent() {
        createComponent().injectPdfActivity(this)
    }

    override fun getLayoutId() = R.layout.activity_web

    override fun initViews() {
        title = intent.getStringExtra(IntentKeys.INSTANCE.intentTitle)
        url = intent.getStringExtra(IntentKeys.INSTANCE.intentUrl)
        setupWebView()
        // A missing title extra leaves title null, shown here as an empty string.
        mToolBarLayout.setTextTitle(title ?: "")
        logMessage("WEB URL=$url")
        // TextUtils.isEmpty is true for both null and "", so the url branch runs unless htmlData
        // holds text. A null url is loaded as "".
        if (TextUtils.isEmpty(htmlData)) {
            mWebView.loadUrl(url ?: "")
        } else {
            mWebView.loadData(htmlData ?: "", "text/html", "UTF-8")
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load tapped links itself,
     * keeping navigation inside this screen. The other overrides only defer to the base class.
     */
    class PdfWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }
    }

    override fun onDestroy() {
        // Detach and release the WebView before the activity goes away
        if (mWebView != null) {
            // Loading an empty page first stops the current content. The view is then removed from
            // its parent before destroy() and before super.onDestroy runs.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            val parent = mWebView.parent;
            (parent as ViewGroup).removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy()
    }

}
