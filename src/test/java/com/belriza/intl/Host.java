package com.belriza.intl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFacade;
import app.common.UserSession;

import com.belriza.intl.app.App;
import com.belriza.intl.model.bean.UserInfoBean;
import com.belriza.intl.model.http.response.HttpResponse;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part of a start in Robolectric, as Android does it: the launcher activity from the
 * manifest (Robolectric has made the manifest's application, App, before), the main looper run
 * while the app's background work answers, the texts and the picture of what is on the screen.
 */
final class Host {
    private Host() {
    }

    /** The app whose process has its content providers. */
    private static Application started;

    /**
     * The process's start, as Android does it before the first activity: each content provider of
     * the manifest is created (AndroidUtilCode's runs Utils.init there, on the main thread).
     * Robolectric makes the application but none of them.
     */
    static void process() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new application for each test, so providers are created once per
        // test; signIn and launch can both call this.
        if (started == app) {
            return;
        }
        started = app;
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo provider : providers) {
            // The ProviderInfo is passed in so that each provider gets its manifest entry on
            // creation.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    /**
     * Lets the calls that the app left in flight land first: their answers come back to the main
     * looper, which outlives a test's app, and would write that test's account into the next
     * one's session (or the account back after a logout).
     */
    static void settle() throws InterruptedException {
        // The condition never holds, so this always runs the looper for the full 500 ms and
        // returns false.
        waitFor(() -> false, 500);
    }

    /** Starts the manifest's launcher activity. */
    static ActivityController<? extends Activity> launch() throws Exception {
        process();
        if (!UserSession.INSTANCE.isLoggedIn()) {
            // signed in, signIn has let them land already
            settle();
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** The app's own API facade. */
    static ApiFacade api() {
        return App.Companion.getInstance().getDataManager();
    }

    /** Signs in with a stand-in account through the app's own API facade and session. */
    static void signIn(String email, String password) throws Exception {
        process();
        // This runs before login, so an earlier test's stray answer cannot overwrite the token
        // stored below.
        settle();
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("terminalType", 2);
        // blockingFirst holds the test thread until the login answers.
        HttpResponse<UserInfoBean> answer = api().login(body).blockingFirst();
        UserSession.INSTANCE.setToken(answer.getData().getToken());
        UserSession.INSTANCE.saveUser(answer.getData().getMobileUser());
    }

    /** The app's start for a signed-in user: the launcher, the privacy dialog accepted, MainActivity. */
    static Activity main(String email, String password) throws Exception {
        signIn(email, password);
        Activity launch = launch().get();
        ((DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager().findFragmentByTag("PrivacyDialog"))
                .getDialog().findViewById(R.id.mBtnOk).performClick();
        return next(launch);
    }

    /** Starts the activity that this one started last, as Android would. */
    static Activity next(Activity from) throws Exception {
        // This takes the intent off the shadow's queue, so it can be started only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(intent).get();
    }

    /** Waits until the screen (with its dialogs) shows this text. */
    static boolean shows(Activity activity, String text) throws InterruptedException {
        return waitFor(() -> texts(windows(activity)).contains(text), 20000);
    }

    /** Waits until the screen shows this text; fails with what it shows. */
    static void see(Activity activity, String text) throws InterruptedException {
        assertTrue(text + " not in " + texts(windows(activity)), shows(activity, text));
    }

    /** A small PNG in the app's cache, as a picture the gallery or camera would hand back. */
    static File image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The gallery's or camera's part, which Robolectric can't show: hands these files to the
     * callback that the app gave PictureSelector's forResult, as PictureSelector does.
     */
    static void pick(File... files) {
        // choosing takes the user a moment (so the picker opens again after it)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        // The listener exists only after the app has called forResult, so the picker must have
        // been opened first.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Work the app posts from the callback runs before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that an intent names, as Android does for startActivity. */
    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // the device has been up as long as this JVM: Robolectric's clock starts each test at 100 ms,
        // and PictureSelector's forResult ignores a call within 600 ms of its last one (kept across tests)
        long behind = ManagementFactory.getRuntimeMXBean().getUptime() - SystemClock.elapsedRealtime();
        if (behind > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
        }
        // The intent must name a component; only explicit intents can be started here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Time is measured on the wall clock, because the app's calls answer on real threads. The
        // condition is checked at least once, even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still counts.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The pause gives background threads time to post their answers.
            Thread.sleep(20);
        }
    }

    /** The screen's windows, bottom first: the activity's and its shown dialogs'. */
    static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context c = dialog.getContext();
            // A dialog's context may wrap the activity. It is unwrapped until it is the activity
            // or no wrapper is left, so dialogs of other activities are skipped.
            while (c instanceof ContextWrapper && c != activity) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // ShadowDialog also lists dialogs shown earlier, so isShowing drops the dismissed
            // ones.
            if (c == activity && dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    /** The shown view of the screen or its dialogs whose text (or an EditText's hint) is this, or null. */
    static View view(Activity activity, String text) {
        for (View window : windows(activity)) {
            View found = find(window, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty EditText counts by its hint, as the user sees it.
            CharSequence shown = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            // Text is trimmed and must match exactly.
            if (shown != null && shown.toString().trim().equals(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the list row (a RecyclerView's item) that shows this text. */
    static View inRow(Activity activity, String text, int id) {
        View row = rowOf(view(activity, text), text);
        // An id of 0 gives the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    /** The list row (a RecyclerView's item) that holds this shown view of the text. */
    private static View rowOf(View shown, String text) {
        if (shown == null) {
            throw new AssertionError("No row shows " + text);
        }
        View view = shown;
        // The text must sit inside a RecyclerView item. Otherwise the walk runs past the list and
        // fails on a parent that is not a View.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts shown in these windows, in view order. */
    static List<String> texts(List<View> windows) {
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            collect(window, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText().length() == 0 && t instanceof EditText ? t.getHint() : t.getText();
            // Blank texts are left out, so empty views do not show up in the list.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the list row (a RecyclerView item) that shows this text, as a finger would. */
    static void tapRow(View root, String text) {
        // Only this root is searched; dialogs are not, unlike view().
        rowOf(find(root, text), text).performClick();
    }

    /** Draws the windows into one PNG (needs graphics mode NATIVE). */
    static void screenshot(List<View> windows, File file) throws Exception {
        View base = windows.get(0);
        // The base window must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim covers everything drawn so far. For example, a dimAmount of 0.6 gives
                // alpha 153.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // The window is centered unless its gravity is top or bottom. For example, a 400 px
            // dialog on a 1080 px base sits at y 340.
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM
                    ? base.getHeight() - window.getHeight() : (base.getHeight() - window.getHeight()) / 2;
            canvas.save();
            canvas.translate((base.getWidth() - window.getWidth()) / 2f, y);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
