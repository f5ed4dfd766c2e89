/*
 * Kotlin zero-argument function object used as the OK action of ProofActivity's permission dialog.
 * Invoking it builds an RxPermissions for the stored activity and asks that activity's presenter
 * to request permissions for the stored picker position.
 */
package com.belriza.intl.ui.pay;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.presenter3.ImageUploadPresenter;

final class PermissionRequester extends Lambda implements Function0 {
    final ProofActivity activity;

    final int position;

    PermissionRequester(ProofActivity activity, int position) {
        super(0);
        this.activity = activity;
        this.position = position;
    }

    public final void requestPermission() {
        ImageUploadPresenter presenter = ProofActivity.access$getPresenter(this.activity);
        RxPermissions rxPermissions = new RxPermissions(this.activity);
        presenter.requestPermission(this.position, rxPermissions);
    }

    @Override
    public Object invoke() {
        this.requestPermission();
        return Unit.INSTANCE;
    }
}
