/*
 * Checks the picture picker on the feedback screen, which takes pictures from the camera and the
 * gallery through a dialog and keeps their paths in SelectPicLayout. It then previews a tapped
 * picture and removes one with its close button. The pick helper taps a slot, runs queued
 * main-looper work so the dialog fragment is attached, finds the fragment by its tag and presses
 * the chosen source, after which Host.pick hands back the files.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import com.belriza.intl.base.PreImgsActivity;
import com.belriza.intl.ui.view.SelectPicLayout;
import com.youth.banner.Banner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J37: the image picker on a screen that uses it (Me -> feedback), and the preview of the picked images. */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /** Taps a picture slot, then the dialog's camera or gallery button; the host hands back the files. */
    private static void pick(Activity screen, int slot, int source, File... files) {
        screen.findViewById(slot).performClick();
        // Fragment transactions commit on the main looper, so without this idle findFragmentByTag
        // would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("ViDialog");
        dialog.requireView().findViewById(source).performClick();
        Host.pick(files);
    }

    @Test
    public void picturesFromCameraAndGalleryAreShownPreviewedAndRemoved() throws Exception {
        Activity main = Host.main("mia@textile.example", "fabric123");
        main.findViewById(R.id.pageMine).performClick();
        assertTrue(Host.shows(main, "Mia Chen"));
        main.findViewById(R.id.mLayoutFeedback).performClick();
        Activity feedback = Host.next(main);
        // Permissions are granted before any slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectPicLayout pics = feedback.findViewById(R.id.mSelectPicLayout);
        // With no picture the counter reads 0/2 and the first close button is hidden.
        assertTrue(Host.shows(feedback, "0/2"));
        assertEquals(View.GONE, feedback.findViewById(R.id.mIvClose1).getVisibility());

        File linen = Host.image("linen.png", Color.rgb(220, 210, 190));
        pick(feedback, R.id.mIvPic1, R.id.mBtnCamera, linen);
        assertTrue(Host.shows(feedback, "1/2"));
        File silk = Host.image("silk.png", Color.rgb(120, 20, 60));
        pick(feedback, R.id.mIvPic2, R.id.mBtnGallery, silk);
        // Paths are kept in the order the slots were filled, camera first and gallery second.
        assertEquals(Arrays.asList(linen.getPath(), silk.getPath()), pics.getData());
        assertTrue(Host.shows(feedback, "2/2"));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.mIvClose2).getVisibility());

        // the second picture, previewed
        feedback.findViewById(R.id.mIvPic2).performClick();
        Activity preview = Host.next(feedback);
        assertTrue(preview instanceof PreImgsActivity);
        Banner<?, ?> banner = preview.findViewById(R.id.mBanner);
        // The banner holds both pictures, and its current page maps to the second path, so the
        // preview opens at the tapped picture.
        assertEquals(2, banner.getRealCount());
        assertEquals(silk.getPath(), banner.getAdapter().getRealData(banner.getAdapter().getRealPosition(banner.getCurrentItem())));

        // the first, removed
        feedback.findViewById(R.id.mIvClose1).performClick();
        // Removing the first picture moves the second to the front, so the list holds only its
        // path, the counter reads 1/2 and the second close button hides.
        assertEquals(Collections.singletonList(silk.getPath()), pics.getData());
        assertTrue(Host.shows(feedback, "1/2"));
        assertEquals(View.GONE, feedback.findViewById(R.id.mIvClose2).getVisibility());
    }
}
