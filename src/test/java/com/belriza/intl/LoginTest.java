/*
 * Drives the signed-out app in Robolectric from its launcher activity to LoginActivity, then
 * through password and code sign-in, registration and password reset. Each test fills fields by
 * id, taps buttons, and judges the result by toasts, the next started intent, UserSession and the
 * texts MainActivity shows. Setup and teardown both log the session out, and teardown also
 * destroys the last MainActivity kept in main, so each test starts signed out. Waits go through
 * Host.waitFor, which idles the main looper until a check holds or 20 seconds pass, because the
 * app's answers arrive from other threads.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.UserSession;
import app.media.LanguageHelper;

import com.belriza.intl.ui.login.ForgotActivity;
import com.belriza.intl.ui.login.GetCodeActivity;
import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.login.RegisterActivity;
import com.belriza.intl.ui.main.MainActivity;

import mobileapi.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J02 log in (password, SMS code) and J03 register, reset the password, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The MainActivity a sign-in landed on last. */
    private ActivityController<? extends Activity> main;

    /**
     * Runs before each test. UserSession is a singleton that outlives each test's app, so it is
     * logged out here as well as in teardown, and a test never starts with an account a previous
     * test left behind.
     */
    @Before
    public void server() throws Exception {
        ApiServer.start();
        UserSession.INSTANCE.logout();
    }

    /**
     * UserSession keeps the session store of the JVM's first App (a static lazy), which outlives
     * Robolectric's new app and prefs of each test: each test leaves it signed out, and first closes
     * MainActivity, so that none of its calls still out answers "log in again" in the next test.
     */
    @After
    public void closeSignedOut() {
        // main is null when a test never reached MainActivity. The isDestroyed check lets this
        // method run mid-test, as the register and reset tests call it, and then again as @After
        // without destroying the same activity twice.
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        UserSession.INSTANCE.logout();
    }

    /** The signed-out start: the launcher, the privacy dialog accepted (first start), LoginActivity. */
    private static ActivityController<? extends Activity> loginScreen() throws Exception {
        // Host.launch creates the manifest's content providers once per app, settles in-flight
        // calls because the session is signed out, and starts the launcher.
        Activity launch = Host.launch().get();
        DialogFragment privacy = (DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager()
                .findFragmentByTag("PrivacyDialog");
        // When no fragment carries the tag, the tap is skipped; either way the launcher's queued
        // intent is read next.
        if (privacy != null) {
            privacy.getDialog().findViewById(R.id.mBtnOk).performClick();
        }
        // getNextStartedActivity consumes the launcher's intent. Host.start first advances the
        // clock to the JVM's uptime, then builds and sets up the activity. The assertion fails at
        // once if the launcher went anywhere but LoginActivity.
        ActivityController<? extends Activity> login = Host.start(shadowOf(launch).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.get().getClass());
        return login;
    }

    /**
     * setText replaces the whole field's content and fires the field's text watchers, as typing
     * would. A view that is not an EditText throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the activity starts another, and names it (null if it started none). */
    private static String started(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so landsOnMainShowing can still consume it with
        // getNextStartedActivity. After 20 seconds with no intent, null is returned instead of
        // failing here.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000);
        return shadowOf(activity).peekNextStartedActivity() == null ? null
                : shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Matches only the most recent toast, and exactly. A toast with the same text left from an
     * earlier step of the same test would count at once.
     */
    private static boolean toasted(String text) throws InterruptedException {
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    private static void signIn(Activity login, String email, String password) {
        type(login, R.id.mEtEmail, email);
        type(login, R.id.mEtPwd, password);
        // The terms box toggles on each click, so it is only clicked when unticked. A second
        // signIn on the same screen, as in the reset test, must leave it ticked.
        if (!((CheckBox) login.findViewById(R.id.mIvCheck)).isChecked()) {
            login.findViewById(R.id.mIvCheck).performClick();
        }
        login.findViewById(R.id.mBtnLogin).performClick();
    }

    /** MainActivity, started by the screen that signed in, shows Home's data and the account on the Me tab. */
    private void landsOnMainShowing(Activity from, String name) throws Exception {
        // The next started intent must name MainActivity; it is then consumed and started. It is
        // kept in main so teardown can destroy it. "Cotton" is a Home text this test expects once
        // Home's data has loaded. pageMine switches to the Me tab, where the account name is
        // awaited.
        assertEquals(MainActivity.class.getName(), started(from));
        main = Host.start(shadowOf(from).getNextStartedActivity());
        assertTrue(Host.shows(main.get(), "Cotton"));
        main.get().findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main.get(), name));
    }

    /** The code the stand-in mailed or texted, once the screen's countdown shows it was sent. */
    private static String sentCode(Activity screen, int countdown, String to) throws InterruptedException {
        // The countdown view turning disabled is taken as the sign that the code request went out.
        // Only then is the code read back from ApiServer under the same email or phone number.
        assertTrue(Host.waitFor(() -> !screen.findViewById(countdown).isEnabled(), 20000));
        return ApiServer.kept(to);
    }

    /**
     * The view's text must be a Spanned. The first ClickableSpan's onClick is called directly, in
     * place of a tap on the link. A text with no such span throws ArrayIndexOutOfBoundsException.
     */
    private static void clickLink(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void passwordSignInLandsOnMainShowingTheAccount() throws Exception {
        Activity login = loginScreen().get();
        signIn(login, "mia@textile.example", "fabric123");
        landsOnMainShowing(login, "Mia Chen");
        // Starting MainActivity also finishes LoginActivity, so back does not return to the login
        // form.
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeSignInRefusesAWrongCodeThenSignsIn() throws Exception {
        Activity login = loginScreen().get();
        // Switches the form to phone mode, where mTvVerification requests the code and mEtVCode
        // takes it.
        login.findViewById(R.id.mTvUsePhone).performClick();
        type(login, R.id.mEtPhone, "13800000008");
        login.findViewById(R.id.mTvVerification).performClick();
        String code = sentCode(login, R.id.mTvVerification, "13800000008");
        // Ticked only after the code request: in phone mode the box starts unticked for this flow,
        // and one click ticks it.
        login.findViewById(R.id.mIvCheck).performClick();
        // Picks a wrong code that can never equal the real one. If the sent code is 000000, 111111
        // is typed; for any other code, 000000 is typed.
        type(login, R.id.mEtVCode, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.mBtnLogin).performClick();
        assertTrue(toasted("Wrong verification code"));
        // The same screen stays usable after the refusal; the real code is typed over the wrong
        // one and login is tapped again.
        type(login, R.id.mEtVCode, code);
        login.findViewById(R.id.mBtnLogin).performClick();
        landsOnMainShowing(login, "Leo Park");
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        Activity login = loginScreen().get();
        signIn(login, "mia@textile.example", "fabric124");
        assertTrue(toasted("Wrong email or password"));
        // Nothing was started, and the session stays signed out, so the refusal stopped the flow
        // before any token was saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void untickedTermsAndABadPhoneNumberStopBeforeAnyCall() throws Exception {
        Activity login = loginScreen().get();
        type(login, R.id.mEtEmail, "mia@textile.example");
        type(login, R.id.mEtPwd, "fabric123");
        // The toast is read straight away rather than awaited: the unticked box stops the tap
        // before any call goes out.
        login.findViewById(R.id.mBtnLogin).performClick();
        assertEquals("Please agree to the terms first", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.mTvUsePhone).performClick();
        // Ten digits, which this test expects the app's phone check to reject.
        type(login, R.id.mEtPhone, "2380000000");
        login.findViewById(R.id.mTvVerification).performClick();
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        // The countdown is still enabled, so no code request was made.
        assertTrue(login.findViewById(R.id.mTvVerification).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLanguageIconSwitchesToChineseAndBack() throws Exception {
        ActivityController<? extends Activity> screen = loginScreen();
        Activity english = screen.get();
        assertTrue(english.findViewById(R.id.mIvFun).isShown());
        // The tap recreates the activity. The controller's get then returns a new instance, so the
        // wait is for a different object than english.
        english.findViewById(R.id.mIvFun).performClick();
        assertTrue(Host.waitFor(() -> screen.get() != english, 5000));
        Activity chinese = screen.get();
        // The choice is both saved, as read back through LanguageHelper, and applied to the new
        // activity's resource locale.
        assertEquals("zh", LanguageHelper.loadLanguage(chinese));
        assertEquals("zh", chinese.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A second tap on the same icon switches back, so the icon toggles between the two
        // languages.
        chinese.findViewById(R.id.mIvFun).performClick();
        assertTrue(Host.waitFor(() -> screen.get() != chinese, 5000));
        assertEquals("en", screen.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void registerANewAccountAndSignInWithIt() throws Exception {
        Activity login = loginScreen().get();
        // The sign-up link is a span inside mTvSign's text, so it is clicked through clickLink and
        // not through performClick.
        clickLink(login, R.id.mTvSign);
        Activity register = Host.next(login);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.mEtName, "Ana Ruiz");
        type(register, R.id.mEtEmail, "ana@textile.example");
        type(register, R.id.mEtPwd, "weave2024");
        type(register, R.id.mEtPwd2, "weave2024");
        register.findViewById(R.id.mBtnContinue).performClick();
        Activity getCode = Host.next(register);
        assertEquals(GetCodeActivity.class, getCode.getClass());
        // The code is read after GetCodeActivity's countdown shows the request went out, then
        // typed into the field and submitted.
        type(getCode, R.id.mEtCode, sentCode(getCode, R.id.mTvCountdown, "ana@textile.example"));
        getCode.findViewById(R.id.mBtnSubmit).performClick();
        landsOnMainShowing(getCode, "Ana Ruiz");
        // Registration finishes RegisterActivity once the account is signed in.
        assertTrue(register.isFinishing());

        // Destroys MainActivity and logs out mid-test, so the second loginScreen starts signed
        // out. A plain password sign-in then proves the new account was kept.
        closeSignedOut();
        Activity again = loginScreen().get();
        signIn(again, "ana@textile.example", "weave2024");
        landsOnMainShowing(again, "Ana Ruiz");
    }

    @Test
    public void resetThePasswordAndSignInWithTheNewOne() throws Exception {
        Activity login = loginScreen().get();
        login.findViewById(R.id.mTvForget).performClick();
        Activity forgot = Host.next(login);
        assertEquals(ForgotActivity.class, forgot.getClass());
        type(forgot, R.id.mEtEmail, "leo@textile.example");
        type(forgot, R.id.mEtPwd, "hemp789");
        type(forgot, R.id.mEtPwd2, "hemp789");
        forgot.findViewById(R.id.mBtnContinue).performClick();
        Activity getCode = Host.next(forgot);
        type(getCode, R.id.mEtCode, sentCode(getCode, R.id.mTvCountdown, "leo@textile.example"));
        getCode.findViewById(R.id.mBtnSubmit).performClick();
        landsOnMainShowing(getCode, "Leo Park");
        closeSignedOut();

        Activity again = loginScreen().get();
        // The test expects the account's earlier password to be refused after the reset. On the
        // same screen, the new password then signs in, and signIn leaves the already-ticked box as
        // it is.
        signIn(again, "leo@textile.example", "linen456");
        assertTrue(toasted("Wrong email or password"));
        signIn(again, "leo@textile.example", "hemp789");
        landsOnMainShowing(again, "Leo Park");
    }

    @Test
    public void anEmailAlreadyRegisteredIsRefused() throws Exception {
        Activity login = loginScreen().get();
        clickLink(login, R.id.mTvSign);
        Activity register = Host.next(login);
        type(register, R.id.mEtName, "Mia Again");
        type(register, R.id.mEtEmail, "mia@textile.example");
        type(register, R.id.mEtPwd, "fabric999");
        type(register, R.id.mEtPwd2, "fabric999");
        register.findViewById(R.id.mBtnContinue).performClick();
        // GetCodeActivity opens before the address is checked. The refusal arrives there as a
        // toast, and the countdown stays enabled because no code was sent.
        Activity getCode = Host.next(register);
        assertTrue(toasted("This email is already registered"));
        assertTrue(getCode.findViewById(R.id.mTvCountdown).isEnabled());
    }

    @Test
    public void passwordsThatDifferStopTheResetBeforeAnyCall() throws Exception {
        Activity login = loginScreen().get();
        login.findViewById(R.id.mTvForget).performClick();
        Activity forgot = Host.next(login);
        type(forgot, R.id.mEtEmail, "leo@textile.example");
        type(forgot, R.id.mEtPwd, "hemp789");
        // The two passwords differ only in their last character. The check runs before any call,
        // so the toast is read immediately and nothing is started.
        type(forgot, R.id.mEtPwd2, "hemp780");
        forgot.findViewById(R.id.mBtnContinue).performClick();
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }
}
