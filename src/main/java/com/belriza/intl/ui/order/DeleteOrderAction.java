package com.belriza.intl.ui.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * OK action of the dialog that runs deleteOrder, holding the activity (or the list fragment and the
 * order id) until invoked.
 */
final class DeleteOrderAction extends Lambda implements Function0 {
    final OrderDetailActivity activity;
    final OrderListFragment fragment;
    final long orderId;

    DeleteOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
        this.fragment = null;
        this.orderId = 0L;
    }

    DeleteOrderAction(OrderListFragment fragment, long orderId) {
        super(0);
        this.activity = null;
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public Object invoke() {
        deleteOrder();
        return Unit.INSTANCE;
    }

    public final void deleteOrder() {
        if (activity != null) {
            // The order id is read when OK is pressed.
            OrderDetailActivity.presenterOf(activity).deleteOrder(OrderDetailActivity.getOrderId(activity));
        } else {
            OrderListFragment.presenterOf(fragment).deleteOrder(orderId);
        }
    }
}
