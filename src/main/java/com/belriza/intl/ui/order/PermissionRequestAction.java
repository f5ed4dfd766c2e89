package com.belriza.intl.ui.order;

import com.tbruyelle.rxpermissions2.RxPermissions;

import l9.t_2;

import w9.a_2;

import x9.i_2;

/**
 * Runs when OK is tapped in the permission prompt and asks the presenter to request access for the
 * tapped picture position.
 */
final class PermissionRequestAction extends i_2 implements a_2 {
    final int position;
    final AfterSalesDetailActivity activity;

    PermissionRequestAction(AfterSalesDetailActivity activity, int position) {
        super(0);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object a() {
        requestPermission();
        return t_2.a;
    }

    public final void requestPermission() {
        AfterSalesDetailActivity.getPresenterOf(activity).requestPermissions(position, new RxPermissions(activity));
    }
}
