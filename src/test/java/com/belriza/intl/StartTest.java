/*
 * Checks the launch path: the privacy dialog that LaunchActivity shows, where accepting it leads
 * depending on UserSession, what rejecting it does, and how a session the server refuses ends.
 * Host.launch starts the launch activity; each test reads the intent it started through the shadow
 * and, where needed, starts MainActivity from that intent with Host.start. Acceptance is
 * remembered, so a later launch skips the dialog.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.UserSession;

import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.login.PrivacyDialog;
import com.belriza.intl.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J01: the start, App -> LaunchActivity -> MainActivity or LoginActivity, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    private static PrivacyDialog privacyDialog(Activity launch) {
        // The dialog is looked up by its fragment tag, and the result is null when the launch
        // screen did not show it, which the last test relies on.
        return (PrivacyDialog) ((FragmentActivity) launch).getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
    }

    private static void click(DialogFragment dialog, int id) {
        // The click goes into the dialog's own window, because its buttons are not in the
        // activity's view tree.
        dialog.getDialog().findViewById(id).performClick();
    }

    private static String screen(Intent intent) {
        // A null intent maps to null so that assertNull can check that no screen was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void signIn() throws Exception {
        // The session must exist before launch for acceptance to lead to MainActivity rather than
        // to login.
        Host.signIn("mia@textile.example", "fabric123");
    }

    @Test
    public void firstStartAsksAndSignedInLandsOnHomeWithTheServersCategories() throws Exception {
        signIn();
        Activity launch = Host.launch().get();
        PrivacyDialog dialog = privacyDialog(launch);
        assertNotNull(dialog);
        click(dialog, R.id.mBtnOk);
        // Accepting starts the next screen straight away, so the intent is already recorded.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), screen(next));
        Activity main = Host.start(next).get();
        List<String> categories = Arrays.asList("Cotton", "Silk", "Linen");
        // The category names come from the server, so the test waits until all three are shown.
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(main)).containsAll(categories), 20000));
    }

    @Test
    public void theBottomTabsShowMeAndTheCart() throws Exception {
        signIn();
        Activity launch = Host.launch().get();
        click(privacyDialog(launch), R.id.mBtnOk);
        Activity main = Host.start(shadowOf(launch).getNextStartedActivity()).get();
        main.findViewById(R.id.pageMine).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(main)).contains("Mia Chen"), 20000));
        main.findViewById(R.id.pageCart).performClick();
        // A cart row's text ends with the product name, so the match uses endsWith rather than
        // equality.
        assertTrue(Host.waitFor(() -> Host.texts(Host.windows(main)).stream().anyMatch(t -> t.endsWith("Combed Cotton Poplin")), 20000));
        // After switching to the cart tab, the profile page's name is no longer among the shown
        // texts.
        assertFalse(Host.texts(Host.windows(main)).contains("Mia Chen"));
    }

    @Test
    public void signedOutAcceptLandsOnLogin() throws Exception {
        Activity launch = Host.launch().get();
        click(privacyDialog(launch), R.id.mBtnOk);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(launch).getNextStartedActivity()));
    }

    @Test
    public void rejectClosesTheApp() throws Exception {
        Activity launch = Host.launch().get();
        click(privacyDialog(launch), R.id.mBtnCancel);
        assertTrue(launch.isFinishing());
        assertNull(screen(shadowOf(launch).getNextStartedActivity()));
    }

    @Test
    public void aTokenTheServerRefusesSignsOutToLogin() throws Exception {
        // A session with a user id the server does not accept, set without signing in.
        UserSession.INSTANCE.setUserId("99");
        UserSession.INSTANCE.setUserName("Nobody");
        Activity launch = Host.launch().get();
        click(privacyDialog(launch), R.id.mBtnOk);
        Activity main = Host.start(shadowOf(launch).getNextStartedActivity()).get();
        // MainActivity finishes itself once the server refuses the session, then opens login and
        // clears the session.
        assertTrue(Host.waitFor(main::isFinishing, 20000));
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void acceptedOnceTheDialogIsNotAskedAgain() throws Exception {
        Activity first = Host.launch().get();
        click(privacyDialog(first), R.id.mBtnOk);
        // The first launch's intent is consumed so that it cannot be mistaken for the second
        // launch's.
        shadowOf(first).getNextStartedActivity();
        Activity second = Host.launch().get();
        // The second launch shows no dialog and, with nobody signed in, goes straight to login.
        assertNull(privacyDialog(second));
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(second).getNextStartedActivity()));
    }
}
