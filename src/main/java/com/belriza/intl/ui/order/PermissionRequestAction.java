/*
 * Function0 run by the TipDialog's Allow button: it asks the presenter to request permissions
 * through an RxPermissions bound to the activity, carrying the tapped picture position along.
 */
package com.belriza.intl.ui.order;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PermissionRequestAction extends Lambda implements Function0 {
    final int position;
    final AfterSalesDetailActivity activity;

    PermissionRequestAction(AfterSalesDetailActivity activity, int position) {
        super(0);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke() {
        requestPermission();
        return Unit.INSTANCE;
    }

    /**
     * A new RxPermissions is built on each run from the activity held in the field.
     */
    public final void requestPermission() {
        AfterSalesDetailActivity.getPresenterOf(activity).requestPermissions(position, new RxPermissions(activity));
    }
}
