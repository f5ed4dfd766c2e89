/*
 * Exercises the Home tab of the main screen: feed rows and a tab banner opening detail screens
 * with the right id, the location prompt and language switch on first launch, QR results handed
 * back from the capture screen, and the country picker. Shared helpers find the Home fragment and
 * its last tip dialog, read the address text, and consume the next started intent to check its
 * screen and id extra.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config.IntentKeys;

import com.belriza.intl.ui.main.AddressActivity;
import com.belriza.intl.ui.main.CustomCaptureActivity;
import com.belriza.intl.ui.main.HomeFragment;
import com.belriza.intl.ui.product.ClothDetailActivity;
import com.belriza.intl.ui.product.FabricDetailActivity;
import com.belriza.intl.ui.view.TipDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.Intents;

import java.util.Arrays;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J04 home feed, J05 QR scan, J06 country: from the Home tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    private static Fragment home(Activity main) {
        // Found by its class name as tag.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The tip dialog Home showed last (the location prompt, then the camera tip). */
    private static TipDialog tip(Activity main) {
        // Both tips share the ViDialog tag among Home's child fragments, so the lookup returns
        // whichever was shown last, or null when none was.
        return (TipDialog) home(main).getChildFragmentManager().findFragmentByTag("ViDialog");
    }

    private static String address(Activity main) {
        return ((TextView) main.findViewById(R.id.mTvAddress)).getText().toString();
    }

    private static void opened(Activity from, Class<?> screen, String id) {
        // Takes the next started intent off the queue, so each call checks a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The id travels as a String extra under IntentKeys' data key.
        assertEquals(id, intent.getStringExtra(IntentKeys.INSTANCE.getIntentData()));
    }

    @Test
    public void homeShowsTheFeedAndOpensWhatIsTapped() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        // style inspiration, new arrivals and the recommended row
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(main)).containsAll(Arrays.asList(
                "Linen Jacquard", "Combed Cotton Poplin", "Washed Linen Canvas", "Linen Shirt Dress")), 20000));
        View screen = main.getWindow().getDecorView();
        // A garment opens the cloth detail with id 101; a fabric opens the fabric detail with id
        // 1.
        Host.tapRow(screen, "Linen Shirt Dress");
        opened(main, ClothDetailActivity.class, "101");
        Host.tapRow(screen, "Combed Cotton Poplin");
        opened(main, FabricDetailActivity.class, "1");

        // the Linen tab's banner opens the fabric its jump path names
        TabLayout tabs = main.findViewById(R.id.mTabLayout);
        // Tabs arrive from the server, so the test waits for more than two before tapping index 2.
        assertTrue(Host.waitFor(() -> tabs.getTabCount() > 2, 20000));
        tabs.getTabAt(2).view.performClick();
        // The banner image view exists only after the tab's banner has bound.
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.mBannerTop).findViewById(R.id.imgBanner) != null, 5000));
        main.findViewById(R.id.mBannerTop).findViewById(R.id.imgBanner).performClick();
        opened(main, FabricDetailActivity.class, "5");
    }

    @Test
    public void refusedLocationShowsTheDefaultCountryAndTheLanguageIconSwitchesIt() throws Exception {
        Host.signIn("mia@textile.example", "fabric123");
        Activity launch = Host.launch().get();
        ((DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager().findFragmentByTag("PrivacyDialog"))
                .getDialog().findViewById(R.id.mBtnOk).performClick();
        // Accepting the privacy dialog starts the next screen, which runs through its own
        // controller.
        ActivityController<? extends Activity> controller = Host.start(shadowOf(launch).getNextStartedActivity());
        Activity main = controller.get();
        // Cancel on the location prompt is the refusal; the default country then shows.
        tip(main).getDialog().findViewById(R.id.mBtnCancel).performClick();
        assertEquals("China", address(main));

        main.findViewById(R.id.mIvLanguage).performClick();
        // The language icon recreates the activity, so the controller's instance changes.
        assertTrue(Host.waitFor(() -> controller.get() != main, 5000));
        Activity again = controller.get();
        // After recreation, the address switches to the expected text for the new language.
        assertTrue(Host.waitFor(() -> "\u4e2d\u56fd".equals(address(again)), 5000));
        // the refusal is stored: not asked again
        assertNull(tip(again));
    }

    /** Taps the scan icon, allows the camera tip and hands back what the capture screen read. */
    private static void scan(Activity main, String contents) throws InterruptedException {
        main.findViewById(R.id.mIvScan).performClick();
        assertTrue(Host.shows(main, main.getString(R.string.home_camera_title)));
        // OK on the camera tip is what starts the capture screen.
        tip(main).getDialog().findViewById(R.id.mBtnOk).performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The scan result is handed back by hand, as the capture screen would return it under
        // Intents.Scan.RESULT.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    @Test
    public void aScannedProductCodeOpensTheProduct() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        scan(main, "https://api.textile.example/product?id=3");
        // A product link's id=3 becomes the fabric detail's id "3".
        opened(main, FabricDetailActivity.class, "3");
    }

    @Test
    public void aScannedSalespersonCodeLogsAVisit() throws Exception {
        Activity main = Host.main("leo@textile.example", "linen456");
        scan(main, "https://api.textile.example/user?id=21");
        // A user link opens no screen but logs a visit, which the server keeps under the signed-in
        // account's key.
        assertTrue(Host.waitFor(() -> "type 2, salerId 21".equals(ApiServer.kept("saveLog:leo@textile.example")), 20000));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCodeTheAppDoesNotKnowOpensNothing() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        scan(main, "WIFI:S:Chen Atelier;;");
        // Runs pending main-thread work first, so that a late start would be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCountryPickedFromTheListIsStoredAndShownOnHome() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.mTvAddress).performClick();
        Activity picker = Host.next(main);
        assertEquals(AddressActivity.class, picker.getClass());
        // the hot countries and every country
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(picker)).containsAll(Arrays.asList(
                "Italy", "Bangladesh", "Vietnam")), 20000));
        ((EditText) picker.findViewById(R.id.mEtInput)).setText("ger");
        // Typing "ger" filters the list: Germany stays and Italy drops out.
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(picker)).contains("Germany")
                && !Host.texts(Host.windows(picker)).contains("Italy"), 5000));
        Host.tapRow(picker.getWindow().getDecorView(), "Germany");
        // Picking a country finishes the picker, and Home then shows that country.
        assertTrue(picker.isFinishing());
        assertTrue(Host.waitFor(() -> "Germany".equals(address(main)), 5000));
    }
}
