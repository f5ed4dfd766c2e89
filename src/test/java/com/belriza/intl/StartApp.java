package com.belriza.intl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.List;

import mobileapi.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README "Start"): {@code mvn -B test -Dtest=StartApp}. Not a test: surefire
 * runs it only when named. It starts the stand-in for the API host (stubs/server), then the app
 * as Android does, opens each screen that the app starts, prints the texts of the screen it lands
 * on and saves its picture as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        ActivityController<? extends Activity> screen = Host.launch();
        while (true) {
            // the screen's calls to the server answer meanwhile
            Host.waitFor(() -> false, 2000);
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            // If nothing started during that wait, the current screen is the one the app lands on.
            if (next == null) {
                break;
            }
            ActivityController<? extends Activity> opened = Host.start(next);
            // The old screen stops only after the next one is created, as on a device. It is
            // destroyed only if it finished itself; otherwise it stays, like a screen on the back
            // stack.
            screen.pause().stop();
            if (screen.get().isFinishing()) {
                screen.destroy();
            }
            screen = opened;
        }
        List<View> windows = Host.windows(screen.get());
        System.out.println("Screen: " + screen.get().getClass().getName());
        for (String text : Host.texts(windows)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        Host.screenshot(windows, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
