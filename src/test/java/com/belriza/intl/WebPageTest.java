/*
 * Opens the web page screen from Settings' About item and the PDF screen from a direct intent,
 * checking the URL that each loads into its WebView. The page can close its own screen through the
 * JsBridge registered as the "android" JavaScript interface, which the test calls as the page's
 * script would. For the PDF screen the test writes a minimal one-page PDF to the cache dir and
 * passes its file URL and a title as extras.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.config.IntentKeys;
import app.ui.list.JsBridge;

import com.belriza.intl.ui.main.PdfActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: the web page screen from its callers, and the PDF screen that its host starts. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.mWebView);
    }

    @Test
    public void settingsAboutShowsTheHelpPageAndThePageCanCloseIt() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main, "Mia Chen"));
        main.findViewById(R.id.mLayoutSet).performClick();
        Activity settings = Host.next(main);
        settings.findViewById(R.id.mItemAbout).performClick();
        Activity web = Host.next(settings);
        assertTrue(Host.shows(web, "About"));
        // The help page address carries the app version as a query parameter.
        assertEquals("https://help.example/en-us/about.html?version=1.0.0", shadowOf(webView(web)).getLastLoadedUrl());
        // the page's script calls window.android.close()
        ((JsBridge) shadowOf(webView(web)).getJavascriptInterface("android")).close();
        // Idling the main looper runs whatever close() posted there before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePdfItIsGivenIsShownUnderItsTitle() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "swatches.pdf");
        // A small but well-formed PDF: catalog, page tree and one 200 by 200 page, written as
        // ASCII.
        Files.write(pdf.toPath(), ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        String url = "file://" + pdf.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra(IntentKeys.INSTANCE.getIntentTitle(), "Swatch book")
                .putExtra(IntentKeys.INSTANCE.getIntentUrl(), url);
        Activity page = Host.start(intent).get();
        assertTrue(Host.shows(page, "Swatch book"));
        // The PDF screen must load the given URL unchanged into its WebView.
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
    }
}
