/*
 * Covers the search screen opened from Home's search bar and the series screens behind Home's two
 * "more" buttons, checking what the lists show once the ApiServer answers. The h2000dp qualifier
 * gives a very tall screen, so more list rows are laid out and reach the collected texts. texts
 * gathers the strings from every window of an activity, and type fills the mEtInput keyword box
 * that both screens use.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belriza.intl.ui.main.SearchActivity;
import com.belriza.intl.ui.main.SeriesActivity;

import java.util.Arrays;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J08 search and J09 series, from Home's search bar and "more" buttons, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    private static List<String> texts(Activity activity) {
        return Host.texts(Host.windows(activity));
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.mEtInput)).setText(text);
    }

    @Test
    public void aBlankKeywordIsRefused() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.mTvSearch).performClick();
        Activity search = Host.next(main);
        // A keyword of spaces counts as blank, and the toast must equal the search_input_empty
        // string.
        type(search, "   ");
        search.findViewById(R.id.mBtnSearch).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_input_empty),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeywordShowsItsMatchesAndJoinsTheHistory() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.mTvSearch).performClick();
        // The intent is kept so that the same search screen can be started again later, to see
        // what history was saved.
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity search = Host.start(open).get();
        assertEquals(SearchActivity.class, search.getClass());
        // the suggestions
        assertTrue(Host.waitFor(() -> texts(search).contains("Washed Linen Canvas"), 20000));

        type(search, "silk");
        search.findViewById(R.id.mBtnSearch).performClick();
        // Both silk results must appear and the suggestion must be gone, since the results replace
        // the suggestion list.
        assertTrue(Host.waitFor(() -> texts(search).containsAll(Arrays.asList("Mulberry Silk Charmeuse", "Printed Silk Chiffon"))
                && !texts(search).contains("Washed Linen Canvas"), 20000));
        // Finishing before the restart means the next instance reads the saved history rather than
        // sharing this screen's state.
        search.finish();

        // the next open shows the keyword in the history; clearing it empties it
        Activity again = Host.start(open).get();
        assertTrue(Host.waitFor(() -> texts(again).contains("silk"), 20000));
        // mIvDelete clears the history, and the keyword vanishes at once from the same screen.
        again.findViewById(R.id.mIvDelete).performClick();
        assertFalse(texts(again).contains("silk"));
        // A third, fresh start still lacks the keyword, so the clearing was saved and not only
        // removed from the view.
        assertFalse(texts(Host.start(open).get()).contains("silk"));
    }

    @Test
    public void theMoreButtonsOpenTheStyleAndNewArrivalSeries() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.mBtnStyleMore).performClick();
        Activity style = Host.next(main);
        assertEquals(SeriesActivity.class, style.getClass());
        assertTrue(Host.waitFor(() -> texts(style).containsAll(Arrays.asList(
                style.getString(R.string.home_style), "Printed Silk Chiffon", "Linen Jacquard", "Mulberry Silk Charmeuse")), 20000));
        // Poplin is outside the style series, so this list must not show it.
        assertFalse(texts(style).contains("Combed Cotton Poplin"));
        // its keyword box
        type(style, "silk");
        // On the series screen, mTvSearch runs the keyword against that series only: Linen
        // Jacquard drops out while a silk item stays.
        style.findViewById(R.id.mTvSearch).performClick();
        assertTrue(Host.waitFor(() -> texts(style).contains("Printed Silk Chiffon") && !texts(style).contains("Linen Jacquard"), 20000));

        main.findViewById(R.id.mBtnFashionMore).performClick();
        Activity fashion = Host.next(main);
        assertTrue(Host.waitFor(() -> texts(fashion).containsAll(Arrays.asList(
                fashion.getString(R.string.home_fashion), "Combed Cotton Poplin", "Printed Silk Chiffon")), 20000));
        // The new-arrival series must show its own items and leave out ones it does not hold.
        assertFalse(texts(fashion).contains("Organic Cotton Twill"));
    }
}
