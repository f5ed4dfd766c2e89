package app.ui.list;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

/**
 * The "android" object the web and PDF pages see: a page can close the screen that shows it
 * (for example a payment page when it is done).
 */
public final class JsBridge {
    @NotNull
    private final Activity activity;
    @NotNull
    private final WebView webView;

    public JsBridge(@NotNull Activity activity, @NotNull WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Only annotated methods are visible to the page, so closing is all it can do.
     */
    @JavascriptInterface
    public void close() {
        // JavaScript calls arrive on a WebView background thread; posting runs finish on the UI
        // thread.
        webView.post(activity::finish);
    }
}
