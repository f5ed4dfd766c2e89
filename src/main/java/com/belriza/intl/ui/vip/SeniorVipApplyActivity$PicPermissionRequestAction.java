/*
 * Runs when the user accepts the permission tip dialog for a picture slot. It asks the activity's
 * presenter to request permissions through a new RxPermissions bound to the activity and passes
 * the slot index along. The activity's showPermissionError opens the picker for that index.
 */
package com.belriza.intl.ui.vip;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeniorVipApplyActivity$PicPermissionRequestAction extends Lambda implements Function0 {
    final SeniorVipApplyActivity activity;
    final int index;

    SeniorVipApplyActivity$PicPermissionRequestAction(SeniorVipApplyActivity activity, int index) {
        super(0);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        requestPermission();
        return Unit.INSTANCE;
    }


    public final void requestPermission() {
        SeniorVipApplyActivity.presenterOf(activity).requestPermissions(index, new RxPermissions(activity));
    }

}
