/*
 * Drives the product flows through the running app under Robolectric: from Home or the Catalogue
 * tab to a fabric or garment detail screen, then on to the SKU picker and cart, the specs, 3D and
 * salesperson actions, the comments tab and the garment pre-order. Each test signs in through
 * Host.main and then polls the UI with Host.waitFor, because screens fill from server answers
 * asynchronously. The helpers row and has search the live view tree for visible text.
 * tapUntilStarted repeats a click until the activity records a started intent, and Host.next then
 * turns that intent into the next activity.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.product.ClothDetailActivity;
import com.belriza.intl.ui.product.ClothOrderActivity;
import com.belriza.intl.ui.product.FabricDetailActivity;
import com.belriza.intl.ui.product.SkuActivity;
import com.google.android.material.tabs.TabLayout;


import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J11-J13: a product tapped on Home or the Catalogue, its detail, SKU to cart, comments, pre-order. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void server() throws Exception {
        // Runs before every test so that each screen's calls to the API get answers from the local
        // ApiServer.
        ApiServer.start();
    }

    /** The row of a list on the screen that shows this text. */
    static View row(Activity activity, String text) throws InterruptedException {
        // A one-element array lets the lambda pass the found view back out, since a lambda may
        // only capture effectively final locals.
        View[] found = new View[1];
        // Polls for up to 20 seconds, so a list that loads late still matches; the text is the
        // assertion message, so a failure names the row that never appeared.
        assertTrue(text, Host.waitFor(() -> (found[0] = row(activity.getWindow().getDecorView(), text)) != null, 20000));
        return found[0];
    }

    /**
     * Depth-first search that returns the first match in child order, or null when no row shows
     * the text yet (for example, while the list is still empty).
     */
    private static View row(View view, String text) {
        // The test is on the parent, so the match is the whole list item rather than a TextView
        // inside it, and a click on it reaches the item's own listener.
        if (view.getParent() instanceof RecyclerView && view.isShown() && has(view, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only a shown TextView whose whole text equals the string; a partial or hidden match
     * returns false.
     */
    static boolean has(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (has(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a button until it starts a screen (it does nothing until the data it needs is in). */
    static Activity tapUntilStarted(Activity activity, int id) throws Exception {
        assertTrue(Host.waitFor(() -> {
            // The click repeats on every poll because early clicks do nothing until the screen's
            // data has arrived, so a single click could be lost.
            activity.findViewById(id).performClick();
            // peekNextStartedActivity leaves the intent in place, so Host.next can still take it
            // afterwards.
            return shadowOf(activity).peekNextStartedActivity() != null;
        }, 20000));
        return Host.next(activity);
    }

    /** Catalogue tab -> the fabric's row -> its detail screen. */
    private static Activity fabric(Activity main, String name) throws Exception {
        // pageProduct switches the main screen to the Catalogue tab, where the fabric rows are
        // listed.
        main.findViewById(R.id.pageProduct).performClick();
        row(main, name).performClick();
        Activity detail = Host.next(main);
        assertTrue(detail instanceof FabricDetailActivity);
        return detail;
    }

    private static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a later toast would hide the expected one from
        // this check.
        assertTrue(text, Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    @Test
    public void aColourAndQuantityGoToTheCartWhichTheCartIconOpens() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        Activity detail = fabric(main, "Combed Cotton Poplin");
        assertTrue(Host.shows(detail, "【F1001】Combed Cotton Poplin"));
        // On the fabric detail, mBtnConfirm opens the colour and quantity picker (SkuActivity).
        Activity sku = tapUntilStarted(detail, R.id.mBtnConfirm);
        assertTrue(sku instanceof SkuActivity);
        row(sku, "F1001-WH").performClick();
        // Choosing the white colour loads that colour's stock before the quantity is changed.
        assertTrue(Host.shows(sku, "Stock: 100.0"));
        sku.findViewById(R.id.mIvAdd).performClick();
        sku.findViewById(R.id.mIvAdd).performClick();
        sku.findViewById(R.id.mBtnConfirm).performClick();
        toast("Added to the cart");
        // A successful add closes the picker.
        assertTrue(sku.isFinishing());

        detail.findViewById(R.id.mLayoutCart).performClick();
        // getNextStartedActivity consumes the intent, unlike the peek used in tapUntilStarted.
        Intent cart = shadowOf(detail).getNextStartedActivity();
        // The cart icon targets the main activity itself rather than a separate cart screen.
        assertEquals(main.getClass().getName(), cart.getComponent().getClassName());
        // MainActivity is singleTask: Android hands the intent to the running one
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, cart));
        // Mia had 20 m of the white in her cart
        assertTrue(Host.waitFor(() -> row(main.getWindow().getDecorView(), "White, per metre") != null
                && has(row(main.getWindow().getDecorView(), "White, per metre"), "23"), 20000));
    }

    @Test
    public void aSoldOutColourAndAQuantityAboveTheStockAreRefused() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        Activity sku = tapUntilStarted(fabric(main, "Combed Cotton Poplin"), R.id.mBtnConfirm);
        // the first colour's stock (less Mia's 20 m in her cart) comes in before a finger could tap another
        assertTrue(Host.shows(sku, "Stock: 100.0"));
        // The navy colour has no stock, so its picker shows a stock of 0.0.
        row(sku, "F1001-NV").performClick();
        assertTrue(Host.shows(sku, "Stock: 0.0"));
        sku.findViewById(R.id.mBtnConfirm).performClick();
        toast("Please enter a quantity");
        // The refused confirm leaves the picker open.
        assertFalse(sku.isFinishing());

        row(sku, "F1001-WH").performClick();
        assertTrue(Host.shows(sku, "Stock: 100.0"));
        EditText count = sku.findViewById(R.id.mTvCount);
        count.requestFocus();
        count.setText("500");
        // Clamping happens when the field loses focus: 500 typed against a stock of 100.0 becomes
        // 100.0.
        count.clearFocus();
        assertEquals("100.0", count.getText().toString());
    }

    @Test
    public void theDetailShowsSpecsStyle3dAndCallsTheSalesperson() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        Activity detail = fabric(main, "Combed Cotton Poplin");
        // The 3D button only becomes visible once the detail has loaded, so the test waits for it
        // before clicking.
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.mBtn3d).isShown(), 20000));
        detail.findViewById(R.id.mBtn3d).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The extras printed in the message must carry the fabric's 3D page path with an
        // access-token query.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("fabric/F1001-3d?func=resfabric&accessToken=s3d-"));

        // The description is HTML loaded into the detail's WebView through loadDataWithBaseURL,
        // which the shadow records.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data.contains("<p>Combed Cotton Poplin</p>"));
        // mLayoutElement opens a dialog listing the composition; mIvX closes it again.
        detail.findViewById(R.id.mLayoutElement).performClick();
        assertTrue(Host.shows(detail, "100% Cotton"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mIvX).performClick();

        // The salesperson action takes two dialogs: the first OK leads to a call prompt with the
        // number, and the second OK starts an ACTION_DIAL intent with a tel: URI.
        detail.findViewById(R.id.mLayoutKefu).performClick();
        // The first dialog's text is a string resource read by its numeric id.
        assertTrue(Host.shows(detail, detail.getString(2131755260)));
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnOk).performClick();
        assertTrue(Host.shows(detail, "Call 13900000021?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnOk).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());
    }

    private static Activity comments(Activity main) throws Exception {
        // Waiting for the title ensures the detail has loaded before the tab at index 1 (the
        // comments tab) is clicked.
        Activity detail = fabric(main, "Combed Cotton Poplin");
        assertTrue(Host.shows(detail, "【F1001】Combed Cotton Poplin"));
        ((TabLayout) detail.findViewById(R.id.mTabLayout)).getTabAt(1).view.performClick();
        return detail;
    }

    @Test
    public void aPostedCommentJoinsTheList() throws Exception {
        Activity detail = comments(Host.main("mia@textile.example", "fabric123"));
        assertTrue(Host.shows(detail, "Soft and crisp, good for shirts."));
        ((EditText) detail.findViewById(R.id.mEtInput)).setText("Lovely hand, washes well.");
        // Posting sends the input text; the new comment must then appear in the list.
        detail.findViewById(R.id.mBtnComment).performClick();
        assertTrue(Host.shows(detail, "Lovely hand, washes well."));
        // The earlier comment is still shown, so posting adds to the list rather than replacing
        // it.
        assertTrue(Host.texts(Host.windows(detail)).contains("Soft and crisp, good for shirts."));
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        Activity detail = comments(Host.main("mia@textile.example", "fabric123"));
        assertTrue(Host.shows(detail, "Soft and crisp, good for shirts."));
        // Clicking with the input left empty must give a refusal toast.
        detail.findViewById(R.id.mBtnComment).performClick();
        toast("Please write a comment");
    }

    @Test
    public void aGarmentOnHomeIsPreOrderedAndItsStockFollows() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        // Garments are rows on Home itself, so no tab switch is needed, unlike fabric().
        row(main, "Linen Shirt Dress").performClick();
        Activity detail = Host.next(main);
        assertTrue(detail instanceof ClothDetailActivity);
        assertTrue(Host.shows(detail, "【G1101】Linen Shirt Dress"));
        Activity order = tapUntilStarted(detail, R.id.mBtnConfirm);
        assertTrue(order instanceof ClothOrderActivity);
        assertTrue(Host.shows(order, "库存40件"));
        EditText count = order.findViewById(R.id.mTvCount);
        count.requestFocus();
        count.setText("1");
        count.clearFocus();
        // A typed quantity of 1 is refused by the minimum-order toast and the screen stays open;
        // two mIvAdd taps then raise the quantity enough to be accepted.
        order.findViewById(R.id.mBtnConfirm).performClick();
        toast("起订量不能小于2");
        order.findViewById(R.id.mIvAdd).performClick();
        order.findViewById(R.id.mIvAdd).performClick();
        order.findViewById(R.id.mBtnConfirm).performClick();
        toast("预定成功");
        assertTrue(order.isFinishing());

        // Reopening from Home loads the detail again, and the stock now reads 37 instead of 40,
        // down by the three pieces just ordered.
        row(main, "Linen Shirt Dress").performClick();
        Activity again = tapUntilStarted(Host.next(main), R.id.mBtnConfirm);
        assertTrue(Host.shows(again, "库存37件"));
    }
}
