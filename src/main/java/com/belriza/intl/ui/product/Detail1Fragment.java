/*
 * Shows product detail markup in a WebView and opens any tapped image full-screen. loadHtmlContent
 * wraps the markup in a page that styles images to full width and adds a script that sends each
 * tapped image's URL to the JsBridge. The page is kept in pendingHtml and loaded now if the
 * WebView exists; otherwise initViews loads it once the view is made. findCachedView memoizes view
 * lookups in viewCache, and onDestroyView empties that cache.
 */
package com.belriza.intl.ui.product;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belriza.intl.R;
import com.belriza.intl.base.StateFragment;
import com.belriza.intl.ui.mine.BigPicActivity;

import app.config.IntentKeys;

import app.mvp.view.ProductView;

import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter4.EventPresenter;

public final class Detail1Fragment extends StateFragment<ProductView, EventPresenter> implements ProductView {
    /**
     * Maps view ids to views found in the current layout.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    private final int layoutId;
    /**
     * Last page built by loadHtmlContent; null until it is first called.
     */
    @Nullable
    private String pendingHtml;

    public Detail1Fragment() {
        super();

        layoutId = R.layout.fragm_product_detail1;
        viewCache = new LinkedHashMap<>();
    }

    public final class JsBridge {
        public JsBridge() {
            super();
        }

        // Called by the page script when an image is tapped; opens the image full-screen.
        @JavascriptInterface
        public final void showToast(@NotNull String url) {
            // The tapped image's URL goes to BigPicActivity under the intent URL key.
            var intent = new Bundle();
            intent.putString(IntentKeys.INSTANCE.getIntentUrl(), url);
            ImageLoadUtilsKt.startFragmentActivity(Detail1Fragment.this, BigPicActivity.class, intent);
        }
    }

    /**
     * Must run before any load, so scripts run and the bridge exists when the page's click
     * handlers are set. Wide viewport plus overview mode fits the page to the screen width, and a
     * plain WebViewClient keeps link loads inside this WebView.
     */
    private final void initWebView() {
        ((WebView) findCachedView(R.id.mWebView)).getSettings().setJavaScriptEnabled(true); // 启用 JavaScript
        ((WebView) findCachedView(R.id.mWebView)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedView(R.id.mWebView)).getSettings().setLoadWithOverviewMode(true);
        ((WebView) findCachedView(R.id.mWebView)).getSettings().setUseWideViewPort(true);
        ((WebView) findCachedView(R.id.mWebView)).setWebViewClient(new WebViewClient());

        ((WebView) findCachedView(R.id.mWebView)).addJavascriptInterface(new JsBridge(), "Android");
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initWebView();
        // Covers detail that arrived before the view existed and reloads it when the view is made
        // again.
        if (pendingHtml != null) {
            ((WebView) findCachedView(R.id.mWebView)).loadDataWithBaseURL(null, pendingHtml, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initPresenter() {
        createComponent().injectDetail1Fragment(this);
    }

    /**
     * Returns null while the fragment has no view; a miss is not cached, so a later call looks the
     * id up again.
     */
    @Nullable
    public View findCachedView(int id) {
        var view = viewCache.get(id);

        if(view == null) {
            View it = getView();
            view = it == null ? null : it.findViewById(id);

            if(view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    /**
     * The parameter is placed as raw markup in the body; for example, one img tag with an absolute
     * src becomes a full-width image whose tap passes that src to showToast.
     */
    public final void loadHtmlContent(@Nullable String id) {
        // The script hands the URL of a tapped image to the JS bridge.
        String htmlData = "\n"
                + "            <html>\n"
                + "            <head>\n"
                + "                <style>\n"
                + "                    body {\n"
                + "                        margin: 0;\n"
                + "                        padding: 0;\n"
                + "                    }\n"
                + "                    img {\n"
                + "                        display: block;\n"
                + "                        width: 100%;\n"
                + "                        height: auto;\n"
                + "                        margin: 0;\n"
                + "                        padding: 0;\n"
                + "                    }\n"
                + "                </style>\n"
                + "            </head>\n"
                + "            <body>\n"
                + "                "
                + id
                + "\n"
                + "                <script type=\"text/javascript\">\n"
                + "                    var imgs = document.getElementsByTagName('img');\n"
                + "                    for (var i = 0; i < imgs.length; i++) {\n"
                + "                        imgs[i].onclick = function() {\n"
                + "                            Android.showToast(this.src);\n"
                + "                        }\n"
                + "                    }\n"
                + "                </script>\n"
                + "            </body>\n"
                + "            </html>\n"
                + "        ";

        // The detail can come before the pager has made this page's view, and the pager can make
        // the view again; initViews loads it then.
        pendingHtml = htmlData;
        // With no WebView yet, the page stays in pendingHtml for initViews.
        if (findCachedView(R.id.mWebView) == null) {
            return;
        }
        ((WebView) findCachedView(R.id.mWebView)).loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout; clearing makes later lookups search the new
        // one.
        clearViewCache();
    }
}
