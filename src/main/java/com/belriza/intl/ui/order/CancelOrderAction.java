/*
 * Dialog OK action that, when invoked with no arguments, asks the order detail screen's presenter
 * to cancel the order whose id that screen read from its intent, then returns Unit.
 */
package com.belriza.intl.ui.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CancelOrderAction extends Lambda implements Function0 {
    final OrderDetailActivity activity;

    CancelOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        cancelOrder();
        return Unit.INSTANCE;
    }

    public final void cancelOrder() {
        OrderDetailActivity.presenterOf(activity).cancelOrder(OrderDetailActivity.getOrderId(activity));
    }
}
