package com.belriza.intl.ui.order;

import lang.KotlinUnit;

import functions.Callback;

import internal.LambdaBase;

/**
 * OK action of the cancel dialog. The order id is read when pressed, not when the dialog is built.
 */
final class CancelOrderAction extends LambdaBase implements Callback {
    final OrderDetailActivity activity;

    CancelOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        cancelOrder();
        return KotlinUnit.INSTANCE;
    }

    public final void cancelOrder() {
        // Sends the activity's current order id to the presenter.
        OrderDetailActivity.presenterOf(activity).cancelOrder(OrderDetailActivity.getOrderId(activity));
    }
}
