/*
 * Runs the QR scan once the camera prompt's Allow is tapped: invoking it calls startScan on the
 * held fragment through HomeFragment's static bridge and returns Unit.
 */
package com.belriza.intl.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HomeFragmentSearchAction
extends Lambda
implements Function0 {
    final HomeFragment fragment;

    HomeFragmentSearchAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        this.runAction();
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public final void runAction() {
        HomeFragment.access$startScanWithPermission(this.fragment);
    }
}
