package com.belriza.intl.ui.order;

import lang.KotlinUnit;

import functions.Callback;

import internal.LambdaBase;

/**
 * OK action of the receipt dialog, holding the activity until invoked.
 */
final class ConfirmReceiptAction extends LambdaBase implements Callback {
    final OrderDetailActivity activity;

    ConfirmReceiptAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        confirmReceipt();
        return KotlinUnit.INSTANCE;
    }

    public final void confirmReceipt() {
        // Passes no order id, unlike the cancel and delete actions.
        OrderDetailActivity.presenterOf(activity).confirmReceipt();
    }
}
