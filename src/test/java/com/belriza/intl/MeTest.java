/*
 * Exercises MainActivity's Me tab and the screens it opens: addresses, user info, settings, asset
 * logs, stores, feedback, messages and the daily sign card. Most tests reach the tab through
 * meTab, which signs in through Host and the app's own API, accepts the privacy dialog and opens
 * the Me tab. Views are found by id or by shown text. Both searches skip subtrees that are not
 * shown, so views with the same id on hidden tabs are never picked. Outcomes are read from
 * Host.see and Host.waitFor, the latest toast, intents left queued by the tapped activity, and
 * values ApiServer.kept returns for keys the tests name.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.UserSession;
import app.config.IntentKeys;

import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.ui.login.LoginActivity;
import com.belriza.intl.ui.main.DailySignActivity;
import com.belriza.intl.ui.main.MessageActivity;
import com.belriza.intl.ui.main.WebActivity;
import com.belriza.intl.ui.mine.AssetsLogsActivity;
import com.belriza.intl.ui.mine.FeedbackActivity;
import com.belriza.intl.ui.mine.SettingActivity;
import com.belriza.intl.ui.mine.StoresActivity;
import com.belriza.intl.ui.order.OrderConfirmActivity;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J27-J35: the Me tab and the screens it opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Only starts ApiServer; no logout runs here. Each test sets the session itself through
     * Host.signIn, which settles earlier calls and then saves a fresh token and user.
     */
    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /** Mia signed in, MainActivity on the Me tab; the controller lets a test come back to it. */
    private static ActivityController<? extends Activity> meTab() throws Exception {
        // Signing in before launch matters: Host.launch settles in-flight calls only when signed
        // out, and the launcher's next intent is taken here as MainActivity.
        Host.signIn("mia@textile.example", "fabric123");
        Activity launch = Host.launch().get();
        ((DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager().findFragmentByTag("PrivacyDialog"))
                .getDialog().findViewById(R.id.mBtnOk).performClick();
        ActivityController<? extends Activity> main = Host.start(shadowOf(launch).getNextStartedActivity());
        // Waiting for the account name shows that the Me tab has loaded the user, not just
        // switched pages.
        main.get().findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main.get(), "Mia Chen"));
        return main;
    }


    /** Taps the shown view with this id (the Me tab's, not a hidden tab's). */
    private static Activity open(Activity from, int id) throws Exception {
        // The tap goes to the first shown view with the id under the decor view. If none is shown,
        // view returns null and this throws NullPointerException. Host.next then consumes and
        // starts the intent the tap queued.
        view(from.getWindow().getDecorView(), id).performClick();
        return Host.next(from);
    }

    /**
     * Depth-first, each parent before its children, and the first match wins. isShown is false
     * when this view or any ancestor is not visible, so a hidden branch is pruned whole.
     */
    private static View view(View in, int id) {
        if (!in.isShown()) {
            return null;
        }
        if (in.getId() == id) {
            return in;
        }
        if (in instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                View found = view(((ViewGroup) in).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this text, top window first. */
    private static View find(Activity activity, String text) throws Exception {
        // Waits up to 20 seconds for the text anywhere on screen, failing with the texts shown.
        // Windows are then searched from the top down, so a dialog's Confirm wins over a same-text
        // view under it.
        assertTrue(text + " not in " + Host.texts(Host.windows(activity)), Host.shows(activity, text));
        List<View> windows = Host.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Matches a TextView's trimmed text exactly. Unlike Host's search, an empty EditText's hint is
     * not used.
     */
    private static View find(View in, String text) {
        if (!in.isShown()) {
            return null;
        }
        if (in instanceof TextView && text.equals(((TextView) in).getText().toString().trim())) {
            return in;
        }
        if (in instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                View found = find(((ViewGroup) in).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with this text (or the row holding it), as a user would. */
    private static void tap(Activity activity, String text) throws Exception {
        View view = find(activity, text);
        // Climbs to the nearest ancestor with a click listener, since a label inside a row or
        // dialog item often has none of its own. The climb stops at the root, whose parent is not
        // a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the main looper so that work the click posted, such as a dialog being shown or
        // dismissed, runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) throws Exception {
        View view = find(activity, text);
        // Climbs until the parent is the RecyclerView, giving the item view that holds the text. A
        // text outside any list fails the cast once the climb passes the window's root.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Same check as the login tests: the latest toast must equal the text, polled for up to 20
     * seconds.
     */
    private static boolean toast(String text) throws InterruptedException {
        return Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    // ---- J27 addresses ----

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Activity main = meTab().get();
        // Uses the controller directly rather than open, so that pause and resume can later put
        // the list screen through onResume again.
        view(main.getWindow().getDecorView(), R.id.mLayoutAddress).performClick();
        ActivityController<? extends Activity> listing = Host.start(shadowOf(main).getNextStartedActivity());
        Activity list = listing.get();
        Host.see(list, "Mia Chen 13800000007");

        Activity add = open(list, R.id.mBtnConfirm);
        type(add, R.id.mEtName, "Lin Chen");
        type(add, R.id.mEtPhone, "13800000099");
        type(add, R.id.mEtDetail, "9 Mercer Street");
        // The switch makes the new address the default one.
        add.findViewById(R.id.mSwitch).performClick();
        add.findViewById(R.id.mBtnConfirm).performClick();
        // The add screen finishes itself after the save call answers. Pausing and resuming the
        // list then replays what Android does when the closed screen reveals it.
        assertTrue(Host.waitFor(add::isFinishing, 20000));
        listing.pause().resume();
        Host.see(list, "Lin Chen 13800000099");
        String tip = list.getString(R.string.label_default);
        // The default label shows in the new row, and the older row's tip is gone, so one default
        // replaced the other.
        assertTrue(find(row(list, "9 Mercer Street"), tip).isShown());
        assertEquals(View.GONE, row(list, "120 Spring Street, Studio 4").findViewById(R.id.mTVDefaultTip).getVisibility());

        row(list, "9 Mercer Street").findViewById(R.id.tvEdit).performClick();
        Activity edit = Host.next(list);
        // The edit screen opens prefilled with the row's saved name.
        assertEquals("Lin Chen", ((EditText) edit.findViewById(R.id.mEtName)).getText().toString());
        type(edit, R.id.mEtDetail, "11 Mercer Street");
        edit.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(Host.waitFor(edit::isFinishing, 20000));
        listing.pause().resume();
        Host.see(list, "11 Mercer Street");
        assertFalse(Host.texts(Host.windows(list)).contains("9 Mercer Street"));

        row(list, "11 Mercer Street").findViewById(R.id.tvEdit).performClick();
        Activity delete = Host.next(list);
        // Deleting starts from the edit screen and needs the confirmation dialog's positive
        // button.
        delete.findViewById(R.id.mTvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(delete::isFinishing, 20000));
        listing.pause().resume();
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(list)).contains("11 Mercer Street"), 20000));

        // Tapping the row's right view removes the remaining address from the list without a
        // separate screen.
        row(list, "120 Spring Street, Studio 4").findViewById(R.id.right).performClick();
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(list)).contains("120 Spring Street, Studio 4"), 20000));
    }

    @Test
    public void anAddressWithoutAPhoneIsRefused() throws Exception {
        Activity main = meTab().get();
        Activity list = open(main, R.id.mLayoutAddress);
        Activity add = open(list, R.id.mBtnConfirm);
        type(add, R.id.mEtName, "Lin Chen");
        type(add, R.id.mEtDetail, "9 Mercer Street");
        add.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(toast(add.getString(R.string.address_incomplete)));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aTappedAddressIsHandedBackToTheOrder() throws Exception {
        Host.signIn("mia@textile.example", "fabric123");
        // Starts OrderConfirmActivity straight from an intent, with no MainActivity behind it,
        // because only the address hand-off is under test.
        Intent settle = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
        Activity confirm = Host.start(settle).get();
        confirm.findViewById(R.id.mLayoutAddress).performClick();
        ShadowActivity.IntentForResult picking = shadowOf(confirm).getNextStartedActivityForResult();
        // The address list is opened for a result with request code 100 and an IntentCenterType
        // extra of 1. The list screen is started from that same intent.
        assertEquals(100, picking.requestCode);
        assertEquals(1, picking.intent.getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0));
        Activity list = Host.start(picking.intent).get();
        row(list, "120 Spring Street, Studio 4").findViewById(R.id.tvSelect).performClick();
        // Tapping select sets a result and finishes the list at once, with no wait needed.
        assertTrue(list.isFinishing());
        // receiveResult delivers the list's result code and intent to the order screen, as Android
        // would on return. The screen then shows the chosen address and its contact line.
        shadowOf(confirm).receiveResult(picking.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("120 Spring Street, Studio 4", ((TextView) confirm.findViewById(R.id.mTvAddressDetail)).getText().toString());
        assertEquals("Mia Chen 13800000007", ((TextView) confirm.findViewById(R.id.mTvAddressUser)).getText().toString());
    }

    // ---- J28 the Me tab ----

    @Test
    public void theMeTabShowsTheAccountAndCallsTheSalesperson() throws Exception {
        Activity main = meTab().get();
        // The store name with its trailing marker, then two balances; each is awaited because the
        // tab fills in after its calls answer.
        Host.see(main, "Chen Atelier >");
        Host.see(main, "240.00");
        Host.see(main, "3749.60");
        View decor = main.getWindow().getDecorView();
        // view returns null for anything not shown, so a non-null result means the unread-message
        // dot is visible.
        assertTrue(Host.waitFor(() -> view(decor, R.id.mViewMessage) != null, 20000));
        // Waits for the banner to hold exactly one real page once the banner call answers.
        assertTrue(Host.waitFor(() -> ((com.youth.banner.Banner) view(decor, R.id.mBannerMine)).getRealCount() == 1, 20000));

        view(decor, R.id.mLayoutCoupon).performClick();
        // Each of these taps only queues an intent, which is read and consumed without starting
        // the screen. The coupon entry passes 3 as its IntentAssets extra.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra(IntentKeys.INSTANCE.getIntentAssets(), 0));
        view(decor, R.id.mBtnSign).performClick();
        assertEquals(DailySignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The profile icon leads through a contact choice and a confirm dialog to an ACTION_DIAL
        // intent for the number this test expects.
        view(decor, R.id.mIvProfile).performClick();
        tap(main, main.getString(R.string.text_contact));
        tap(main, main.getString(R.string.text_confirm));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());
    }

    // ---- J29 user info ----

    @Test
    public void userInfoChangesShowOnTheMeTab() throws Exception {
        ActivityController<? extends Activity> me = meTab();
        Activity main = me.get();
        // The avatar opens the user-info screen, which shows the account's email.
        Activity info = open(main, R.id.mIvAvatar);
        Host.see(info, "mia@textile.example");

        info.findViewById(R.id.mItemName).performClick();
        // A second window means the edit dialog is shown. The last window is the topmost one, so
        // its texts and input are read from there.
        assertTrue(Host.waitFor(() -> Host.windows(info).size() > 1, 20000));
        List<View> windows = Host.windows(info);
        View dialog = windows.get(windows.size() - 1);
        assertTrue(Host.texts(Collections.singletonList(dialog)).contains("Name"));
        assertEquals("Enter your name", ((EditText) view(dialog, R.id.mEtInput)).getHint().toString());
        ((EditText) view(dialog, R.id.mEtInput)).setText("Mia Chen-Wu");
        // Confirm is found in the top window, so the dialog's button is tapped rather than any
        // same-text view beneath it.
        tap(info, info.getString(R.string.text_confirm));
        Host.see(info, "Mia Chen-Wu");

        info.findViewById(R.id.mItemGender).performClick();
        // The gender dialog takes the choice, then a confirm. The saved value is checked further
        // down as 1 for Female.
        tap(info, info.getString(R.string.text_female));
        tap(info, info.getString(R.string.text_confirm));

        info.findViewById(R.id.mIvAvatar).performClick();
        // The avatar prompt asks for permission first, then offers the album. Host.pick hands an
        // 8×8 red PNG to PictureSelector's result callback.
        tap(info, info.getString(R.string.text_allow));
        tap(info, info.getString(R.string.label_choose_from_album));
        Host.pick(Host.image("avatar.png", Color.RED));
        // The upload is complete once the saved head image ends with the picked file's name after
        // a prefix. Only then is the gender read back from the session.
        assertTrue(Host.waitFor(() -> UserSession.INSTANCE.getUser().getHeadImg().endsWith("-avatar.png"), 20000));
        assertEquals(Integer.valueOf(1), UserSession.INSTANCE.getUser().getGender());

        // Pausing and resuming MainActivity is expected to redraw the Me tab with the new name.
        me.pause().resume();
        Host.see(main, "Mia Chen-Wu");
    }

    // ---- J30 settings ----

    @Test
    public void settingsKeepTheChoicesAndOpenTheirPages() throws Exception {
        Activity main = meTab().get();
        Activity settings = open(main, R.id.mLayoutSet);
        Host.see(settings, settings.getString(R.string.text_close));
        // Taps the first item of the notice dialog's list; the screen itself is checked by the
        // Close text it shows.
        settings.findViewById(R.id.mItemNotice).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settings.findViewById(R.id.mItemClear).performClick();
        assertTrue(toast(settings.getString(R.string.clear_ok)));
        settings.findViewById(R.id.mItemPrivacy).performClick();
        // Privacy and About both open WebActivity. Each intent is consumed, so later reads of the
        // queue see only the language switch's intents.
        assertEquals(WebActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.mItemAbout).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.mItemLanguage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(settings.isFinishing());
        Activity again = Host.next(settings);
        assertEquals(SettingActivity.class, again.getClass());
        assertEquals("zh", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The labels now come from Chinese resources, which shows the recreated screen uses the
        // new locale.
        Host.see(again, "设置");
        Host.see(again, "开启");
        Intent home = shadowOf(settings).getNextStartedActivity();
        // The other queued intent opens home with an IntentIndex of 3, and it too starts in
        // Chinese.
        assertEquals(3, home.getIntExtra(IntentKeys.INSTANCE.getIntentIndex(), 0));
        assertEquals("zh", Host.start(home).get().getResources().getConfiguration().getLocales().get(0).getLanguage());

        again.findViewById(R.id.mItemLanguage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Activity english = Host.next(again);
        Host.see(english, "Settings");
        Host.see(english, "On");
    }

    @Test
    public void loggingOutSignsOutHereAndOnTheServer() throws Exception {
        ActivityController<? extends Activity> me = meTab();
        Activity main = me.get();
        // The user id is kept so the old sign-in can be tested against the server after logout.
        String id = UserSession.INSTANCE.getUserId();
        // Settles the Me tab's in-flight calls first. Otherwise their answers could write the
        // account back into the session after the logout.
        Host.settle();
        Activity settings = open(main, R.id.mLayoutSet);
        settings.findViewById(R.id.mItemLogout).performClick();
        tap(settings, settings.getString(R.string.text_ok));
        // The logout confirmation finishes the settings screen and leaves the session signed out.
        assertTrue(Host.waitFor(settings::isFinishing, 20000));
        assertFalse(UserSession.INSTANCE.isLoggedIn());

        // Resuming MainActivity is expected to redraw the tab signed out, and the avatar then
        // leads to LoginActivity.
        me.pause().resume();
        Host.see(main, main.getString(R.string.me_not_logged_in));
        view(main.getWindow().getDecorView(), R.id.mIvAvatar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Puts the old id and name back locally, then calls fetchUserInfo directly. The test
        // expects code 20002, meaning the server no longer accepts that sign-in.
        UserSession.INSTANCE.setUserId(id);
        UserSession.INSTANCE.setUserName("Mia Chen");
        HttpResponse<?> answer = Host.api().fetchUserInfo().blockingFirst();
        assertEquals("20002", answer.getCode());
    }

    // ---- J31 asset logs ----

    @Test
    public void uCoinLogsAreFilteredByDirectionAndMonth() throws Exception {
        Activity main = meTab().get();
        Activity logs = open(main, R.id.mLayoutUCoin);
        assertEquals(AssetsLogsActivity.class, logs.getClass());
        Host.see(logs, "Daily sign-in");
        Host.see(logs, "Paid with U-coin");
        // The income filter hides the spending entry while keeping income entries such as the
        // order reward.
        logs.findViewById(R.id.mTvIn).performClick();
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(logs)).contains("Paid with U-coin"), 20000));
        Host.see(logs, "Order reward");
        logs.findViewById(R.id.mTvDate).performClick();
        // Confirming the date picker's default sets the label to a number followed by month. The
        // reward is expected to drop out of that month, while the sign-in income of +60.00 stays.
        tap(logs, logs.getString(R.string.text_confirm));
        assertTrue(((TextView) logs.findViewById(R.id.mTvDate)).getText().toString().matches("\\d+ month"));
        assertTrue(Host.waitFor(() -> !Host.texts(Host.windows(logs)).contains("Order reward"), 20000));
        Host.see(logs, "Daily sign-in");
        Host.see(logs, "+60.00");
    }

    // ---- J32 stores ----

    @Test
    public void storesAreListedUnderTheirBanner() throws Exception {
        Activity main = meTab().get();
        Activity stores = open(main, R.id.mLayoutLocation);
        assertEquals(StoresActivity.class, stores.getClass());
        // Both the store's name and its street line must appear on the stores screen.
        Host.see(stores, "Belriza Showroom Milan");
        Host.see(stores, "88 Xinhua Road");
    }

    // ---- J33 feedback ----

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        Activity main = meTab().get();
        Activity feedback = open(main, R.id.mLayoutFeedback);
        // CAMERA is granted before the picture slot is tapped, and this flow goes straight to the
        // album choice without an allow step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        type(feedback, R.id.mEtContent, "More linen colours, please");
        feedback.findViewById(R.id.mIvPic1).performClick();
        tap(feedback, feedback.getString(R.string.label_choose_from_album));
        Host.pick(Host.image("swatch.png", Color.BLUE));
        // getImageMap is the screen's live map of uploads. The wait holds until it has exactly one
        // entry and no entry still lacks its uploaded address.
        java.util.Map<String, String> uploaded = ((FeedbackActivity) feedback).getImageMap();
        assertTrue(Host.waitFor(() -> uploaded.size() == 1 && !uploaded.containsValue(null), 20000));
        feedback.findViewById(R.id.mBtnConfirm).performClick();
        Host.see(feedback, feedback.getString(R.string.feedback_success));
        // ApiServer keeps the sent feedback under feedback: plus the account email. The stored
        // text is the content, then the uploaded picture's https address in brackets, ending with
        // the picked file name.
        String kept = ApiServer.kept("feedback:mia@textile.example");
        assertNotNull(kept);
        assertTrue(kept, kept.startsWith("More linen colours, please [https://") && kept.endsWith("-swatch.png]"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        Activity main = meTab().get();
        Activity feedback = open(main, R.id.mLayoutFeedback);
        // Tapping send with no content and no picture gives the empty-feedback toast.
        feedback.findViewById(R.id.mBtnConfirm).performClick();
        assertTrue(toast(feedback.getString(R.string.feedback_empty)));
    }

    // ---- J34 messages ----

    @Test
    public void openingMessagesReadsThemAndClearsTheDot() throws Exception {
        ActivityController<? extends Activity> me = meTab();
        Activity main = me.get();
        View decor = main.getWindow().getDecorView();
        // The dot must be shown before the messages are opened, so its later absence means
        // something changed.
        assertTrue(Host.waitFor(() -> view(decor, R.id.mViewMessage) != null, 20000));
        Activity messages = open(main, R.id.mIvMessage);
        assertEquals(MessageActivity.class, messages.getClass());
        Host.see(messages, "Order shipped");
        Host.see(messages, "Welcome");
        // Settles the messages screen's calls, expected to mark the messages read, before
        // MainActivity resumes and reloads the dot.
        Host.settle();
        me.pause().resume();
        assertTrue(Host.waitFor(() -> view(decor, R.id.mViewMessage) == null, 20000));
    }

    // ---- J35 daily sign-in ----

    @Test
    public void theSignCardIsSavedAndLoggedFromHome() throws Exception {
        // Uses the full start through Host.main, since this flow begins from Home's sign button,
        // not the Me tab.
        Activity main = Host.main("mia@textile.example", "fabric123");
        Activity sign = open(main, R.id.mBtnSign);
        assertEquals(DailySignActivity.class, sign.getClass());
        // Reads the private userId field by reflection. A non-null value is taken as the sign that
        // the card's user data has loaded before confirm is tapped.
        java.lang.reflect.Field userId = DailySignActivity.class.getDeclaredField("userId");
        userId.setAccessible(true);
        assertTrue(Host.waitFor(() -> {
            try {
                return userId.get(sign) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20000));
        // the gallery's part: MediaStore's provider takes the picture's bytes
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Registers an output stream on an item under MediaStore's image URI, so bytes the app
        // writes to that item collect in gallery for the checks below.
        shadowOf(sign.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        sign.findViewById(R.id.mBtnConfirm).performClick();
        tap(sign, sign.getString(R.string.text_allow));
        // The storage permissions are granted before the permission result is delivered. The
        // result array is all zeros, which equals PERMISSION_GRANTED, so every permission the
        // screen requested counts as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(sign).getLastRequestedPermission();
        sign.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(toast(sign.getString(R.string.daily_sign_saved)));
        // The first insert must target MediaStore's external images, and some bytes must reach the
        // stream. The screen then finishes, and the sign is logged with the saveLog value this
        // test expects.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(sign.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(gallery.size() > 0);
        assertTrue(sign.isFinishing());
        assertTrue(Host.waitFor(() -> "type 1, salerId 7".equals(ApiServer.kept("saveLog:mia@textile.example")), 20000));
    }
}
