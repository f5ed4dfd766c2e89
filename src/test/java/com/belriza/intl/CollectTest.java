/*
 * Checks collections from both sides. A garment uncollected on its detail screen leaves the Me
 * tab's list once that list resumes, and a fabric collected from the Catalogue appears when the
 * list is opened again. A second test taps thumb-up on a new-release row, then reopens the screen
 * to see the count and label kept, and taps again to undo it.
 */
package com.belriza.intl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import app.rx.ClickThrottle;

import com.belriza.intl.ui.main.NewShotActivity;
import com.belriza.intl.ui.mine.MyCollectActivity;
import com.belriza.intl.ui.product.ClothDetailActivity;


import java.time.Duration;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J14 collections from the Me tab and the detail screens; J10 new releases and their thumb-up. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /** The collect toggle shows "not collected". */
    private static boolean grey(Activity detail) {
        // The toggle's text colour is the only signal read: #8D8D8D means not collected, and any
        // other colour means collected.
        return ((TextView) detail.findViewById(R.id.mTvCollect)).getCurrentTextColor() == Color.parseColor("#8D8D8D");
    }

    private static boolean lists(Activity activity, String text) {
        // Searches the texts across all of Host.windows for the activity rather than a single view
        // tree.
        return Host.texts(Host.windows(activity)).contains(text);
    }

    @Test
    public void collectedOnItsDetailAProductIsListedAndUncollectedItLeaves() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main, "Mia Chen"));
        main.findViewById(R.id.mLayoutCollect).performClick();
        // The list's controller is kept so the test can pause and resume the list around the
        // detail screen, as if the detail covered it.
        ActivityController<? extends Activity> list = Host.start(shadowOf(main).getNextStartedActivity());
        Activity collects = list.get();
        assertTrue(collects instanceof MyCollectActivity);
        assertTrue(Host.shows(collects, "Linen Shirt Dress"));

        // the garment's detail, opened from the list: uncollect it, come back
        ProductDetailTest.row(collects, "Linen Shirt Dress").performClick();
        Activity cloth = Host.next(collects);
        assertTrue(cloth instanceof ClothDetailActivity);
        list.pause();
        assertTrue(Host.shows(cloth, "【G1101】Linen Shirt Dress"));
        // The garment starts collected, which is read once the detail has loaded its state.
        assertTrue(Host.waitFor(() -> !grey(cloth), 20000));
        cloth.findViewById(R.id.mTvCollect).performClick();
        assertTrue(Host.waitFor(() -> grey(cloth), 20000));
        cloth.finish();
        list.resume();
        // After the resume, the list is polled until the uncollected garment is gone.
        assertTrue(Host.waitFor(() -> !lists(collects, "Linen Shirt Dress"), 20000));

        // back on the tabs: a fabric collected on its detail screen, from the Catalogue, is listed
        list.pause().stop().destroy();
        main.findViewById(R.id.pageProduct).performClick();
        ProductDetailTest.row(main, "Printed Silk Chiffon").performClick();
        Activity fabric = Host.next(main);
        assertTrue(Host.shows(fabric, "【F1004】Printed Silk Chiffon"));
        // This fabric starts uncollected.
        assertTrue(grey(fabric));
        fabric.findViewById(R.id.mTvCollect).performClick();
        assertTrue(Host.waitFor(() -> !grey(fabric), 20000));
        fabric.finish();
        main.findViewById(R.id.pageMine).performClick();
        // Lets queued main-thread work settle before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a second tap on the same view counts only after the throttle's interval, in real time
        Thread.sleep(ClickThrottle.INSTANCE.getThrottleInterval());
        main.findViewById(R.id.mLayoutCollect).performClick();
        Activity again = Host.next(main);
        assertTrue(Host.shows(again, "Printed Silk Chiffon"));
        // The garment uncollected earlier is still absent from the fresh list.
        assertFalse(lists(again, "Linen Shirt Dress"));
    }

    @Test
    public void aThumbUpCountsAndStays() throws Exception {
        // Signing in first lets the new-releases screen be started directly by intent.
        Host.signIn("mia@textile.example", "fabric123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewShotActivity.class);
        Activity shots = Host.start(intent).get();
        assertTrue(Host.shows(shots, "Washed silk"));
        // This label is the row's not-yet-liked state.
        assertTrue(ProductDetailTest.has(ProductDetailTest.row(shots, "Washed silk"), "我喜欢"));
        ProductDetailTest.row(shots, "Washed silk").findViewById(R.id.mBtnThumbUp).performClick();
        // After one thumb-up the row shows the raised count, and a success toast follows.
        assertTrue(Host.shows(shots, "13人已喜欢"));
        assertTrue(Host.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 20000));

        // A fresh instance shows the same count, so the count came from the server and not from
        // the old screen.
        Activity again = Host.start(intent).get();
        assertTrue(Host.shows(again, "13人已喜欢"));
        // Cleared so the next wait sees a new toast rather than the first one.
        ShadowToast.reset();
        ProductDetailTest.row(again, "Washed silk").findViewById(R.id.mBtnThumbUp).performClick();
        // A second thumb-up takes the row back to the not-liked label.
        assertTrue(Host.shows(again, "我喜欢"));
        assertTrue(Host.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        Activity third = Host.start(intent).get();
        // A third instance, once loaded, shows the row not liked, so the undo was kept too.
        assertTrue(Host.shows(third, "Linen blends"));
        assertTrue(ProductDetailTest.has(ProductDetailTest.row(third, "Washed silk"), "我喜欢"));
    }
}
