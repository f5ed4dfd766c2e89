/*
 * Deferred action that a dialog's OK button runs. It keeps a fragment and an order id, and when
 * invoked asks that fragment's current presenter to confirm the order.
 */
package com.belriza.intl.ui.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmOrderAction extends Lambda implements Function0 {
   
   final OrderListFragment fragment;
   final long orderId;
   
   ConfirmOrderAction( OrderListFragment fragment,  long orderId){
      // The arity passed to Lambda is 0, matching Function0's no-argument invoke.
      super(0);
      this.fragment = fragment;
      this.orderId = orderId;
   }

   @Override
   public Object invoke() {
      this.confirmOrder();
      return Unit.INSTANCE;
   }
   
   public final void confirmOrder(){
      OrderListFragment.presenterOf(fragment).confirmOrder(orderId);
   }
   
   
}
