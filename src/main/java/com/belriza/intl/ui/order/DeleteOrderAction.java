package com.belriza.intl.ui.order;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * OK action of the dialog that runs deleteOrder, holding the activity (or the list fragment) until
 * invoked. The list's dialog asks to contact the salesperson, so its deleteOrder passes no order id.
 */
final class DeleteOrderAction extends Lambda implements Function0 {
    final OrderDetailActivity activity;
    final OrderListFragment fragment;

    DeleteOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
        this.fragment = null;
    }

    DeleteOrderAction(OrderListFragment fragment) {
        super(0);
        this.activity = null;
        this.fragment = fragment;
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
            OrderListFragment.presenterOf(fragment).deleteOrder();
        }
    }
}
