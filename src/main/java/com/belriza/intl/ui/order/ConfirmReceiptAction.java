/*
 * Dialog OK action that, when invoked, calls confirmReceipt on the order detail screen's presenter
 * without an order id, then returns Unit; the detail screen attaches it to its remind dialog.
 */
package com.belriza.intl.ui.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ConfirmReceiptAction extends Lambda implements Function0 {
    final OrderDetailActivity activity;

    ConfirmReceiptAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        confirmReceipt();
        return Unit.INSTANCE;
    }

    public final void confirmReceipt() {
        OrderDetailActivity.presenterOf(activity).confirmReceipt();
    }
}
