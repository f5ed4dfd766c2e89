package com.belriza.intl.ui.order;

import lang.KotlinUnit;

import functions.Callback;

import internal.LambdaBase;

/**
 * OK action of the dialog that runs deleteOrder, holding the activity until invoked.
 */
final class DeleteOrderAction extends LambdaBase implements Callback {
    final OrderDetailActivity activity;

    DeleteOrderAction(OrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        deleteOrder();
        return KotlinUnit.INSTANCE;
    }

    public final void deleteOrder() {
        // The order id is read when OK is pressed.
        OrderDetailActivity.presenterOf(activity).deleteOrder(OrderDetailActivity.getOrderId(activity));
    }
}
