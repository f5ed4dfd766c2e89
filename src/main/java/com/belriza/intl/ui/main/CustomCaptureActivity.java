package com.belriza.intl.ui.main;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR scan screen HomeFragment starts through IntentIntegrator: zxing-android-embedded's
 * capture screen under the app's own name, so the manifest can fix its orientation.
 */
public final class CustomCaptureActivity extends CaptureActivity {
}
