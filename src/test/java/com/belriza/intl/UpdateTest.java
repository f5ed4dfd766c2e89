/*
 * Drives the update check that MainActivity makes at start. ApiServer.publish sets the release on
 * offer, then each test waits for UpdateDialogFragment and works its buttons. Confirm opens a
 * store's market page when an installed store resolves it and a browser page otherwise, and the
 * result of request 10086 starts UpdateService. A forced release hides the cancel button and
 * ignores back.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.belriza.intl.service.UpdateService;
import com.belriza.intl.ui.main.UpdateDialogFragment;

import java.util.concurrent.atomic.AtomicReference;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J38: the update check at MainActivity's start, its dialog, the store or download page, the download service. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    private static DialogFragment updateDialog(Activity main) throws InterruptedException {
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        // Every poll rescans the fragments; only an UpdateDialogFragment whose Dialog exists
        // counts, so the caller gets a dialog that is actually shown.
        assertTrue(Host.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof UpdateDialogFragment && ((DialogFragment) f).getDialog() != null) {
                    dialog.set((DialogFragment) f);
                }
            }
            return dialog.get() != null;
        }, 20000));
        return dialog.get();
    }

    @Test
    public void aNewerVersionShowsItsNotesAndOpensTheStoreOrTheDownloadPage() throws Exception {
        // Not forced; the notes use <br>, which the dialog must show as a line break.
        ApiServer.publish(2, "1.1.0", "Faster checkout<br>Swatch orders", false);
        Activity main = Host.main("mia@textile.example", "fabric123");
        DialogFragment dialog = updateDialog(main);
        assertTrue(Host.shows(main, "(VERSION 1.1.0)"));
        assertTrue(Host.shows(main, "Faster checkout\nSwatch orders"));
        TextView confirm = dialog.requireView().findViewById(R.id.confirm);

        // no app store on the device: the download page
        confirm.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://download.app.example/"), page.getData());

        // with a store: its market page of the app
        PackageInfo store = new PackageInfo();
        store.packageName = "com.xiaomi.market";
        // Installing the store package is not enough on its own: the market intent must also
        // resolve to an activity, hence the ResolveInfo added next.
        shadowOf(main.getPackageManager()).installPackage(store);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belriza.intl")).setPackage("com.xiaomi.market");
        ResolveInfo marketPage = new ResolveInfo();
        marketPage.activityInfo = new ActivityInfo();
        marketPage.activityInfo.packageName = "com.xiaomi.market";
        marketPage.activityInfo.name = "com.xiaomi.market.ui.AppDetailActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, marketPage);
        confirm.performClick();
        // filterEquals compares action, data, type, package, component and categories but not
        // extras, so the started intent must target that store's market page.
        assertTrue(market.filterEquals(shadowOf(main).getNextStartedActivity()));

        // the installer's answer (request 10086) starts the download service, which has no APK address
        shadowOf(main).callOnActivityResult(10086, Activity.RESULT_OK, null);
        // Once the result arrives, confirm is disabled and relabelled while the update runs.
        assertFalse(confirm.isEnabled());
        assertEquals("正在更新...", confirm.getText().toString());
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Builds the service from the started intent and runs onStartCommand; with no APK address
        // it ends in a failure toast.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        assertEquals("下载失败，下载链接为空", ShadowToast.getTextOfLatestToast());

        // not forced: it can be closed
        dialog.requireView().findViewById(R.id.cancel).performClick();
        // Idling the main looper runs the queued dismissal before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // The final true marks this release as forced.
        ApiServer.publish(3, "2.0.0", "Required for the new catalogue", true);
        Activity main = Host.main("mia@textile.example", "fabric123");
        DialogFragment dialog = updateDialog(main);
        assertTrue(Host.shows(main, "(VERSION 2.0.0)"));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.cancel).getVisibility());
        // Back is pressed on the dialog itself; after the looper idles, it is still showing.
        dialog.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.requireDialog().isShowing());
        // the app's process ends with it (its static "showing" mark would outlive this test)
        dialog.dismiss();
    }
}
