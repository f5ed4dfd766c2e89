/*
 * Drives the Catalogue tab of a signed-in main screen and checks it through the grid adapter's
 * product names: the default order, the banner count, the best-seller order after tapping that
 * header, and the narrowed grid after two rows are ticked in the filter sheet.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.ui.odc.ODCFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J07: the Catalogue tab's grid, its banner, sort header and filter sheet, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CatalogueTest {

    @Before
    public void server() throws Exception {
        // Runs before each test, so the server is up before any sign-in.
        ApiServer.start();
    }

    /** The fabrics the grid shows, in its order. */
    @SuppressWarnings("unchecked")
    private static List<String> grid(Activity main) {
        // Reads the adapter's data rather than the visible rows, so the order checked is the list
        // order, even for rows not laid out.
        RecyclerView list = catalogue(main).getView().findViewById(R.id.mRecyclerView);
        List<String> names = new ArrayList<>();
        for (ProductBean p : ((BaseQuickAdapter<ProductBean, ?>) list.getAdapter()).getData()) {
            names.add(p.getName());
        }
        return names;
    }

    private static ODCFragment catalogue(Activity main) {
        // Looked up by its class name as tag, which is the tag the main screen must have used when
        // adding it.
        return (ODCFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(ODCFragment.class.getName());
    }

    @Test
    public void aSortAndAFilterChangeWhatTheGridShows() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.pageProduct).performClick();
        // newest first, the two catalogue banners above
        List<String> newest = Arrays.asList("Printed Silk Chiffon", "Combed Cotton Poplin", "Linen Jacquard",
                "Mulberry Silk Charmeuse", "Organic Cotton Twill", "Washed Linen Canvas");
        // The grid fills asynchronously, so its order is polled through Host.waitFor for up to
        // 20000 ms.
        assertTrue(Host.waitFor(() -> grid(main).equals(newest), 20000));
        assertTrue(Host.shows(main, newest.get(0)));
        View head = catalogue(main).getView();
        // The null check comes first because the banner view may not exist until the header is
        // bound; two banners are expected.
        assertTrue(Host.waitFor(() -> head.findViewById(R.id.mBannerTop) != null
                && ((com.youth.banner.Banner) head.findViewById(R.id.mBannerTop)).getRealCount() == 2, 20000));

        // best sellers first
        head.findViewById(R.id.mTitleSellCount).performClick();
        List<String> sales = Arrays.asList("Combed Cotton Poplin", "Washed Linen Canvas", "Organic Cotton Twill",
                "Printed Silk Chiffon", "Mulberry Silk Charmeuse", "Linen Jacquard");
        assertTrue(Host.waitFor(() -> grid(main).equals(sales), 20000));

        // the filter sheet: light and plain fabrics
        head.findViewById(R.id.mIvCategory).performClick();
        assertTrue(Host.shows(main, "Pattern"));
        // The sheet is a child fragment of the catalogue tagged ViDialog; its rows live in the
        // dialog's own window, so they are tapped through that window's decor view.
        DialogFragment sheet = (DialogFragment) catalogue(main).getChildFragmentManager().findFragmentByTag("ViDialog");
        View window = sheet.getDialog().getWindow().getDecorView();
        Host.tapRow(window, "Light");
        Host.tapRow(window, "Plain");
        window.findViewById(R.id.mBtnConfirm).performClick();
        // Both filters together leave only two of the six fabrics.
        assertTrue(Host.waitFor(() -> grid(main).equals(Arrays.asList("Combed Cotton Poplin", "Mulberry Silk Charmeuse")), 20000));
    }
}
