package com.belriza.intl.ui.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * OK callback for the delete dialog. It passes no order id to the presenter.
 */
final class DeleteOrderAction extends Lambda implements Function0 {
   final OrderListFragment fragment;
   
   DeleteOrderAction( OrderListFragment fragment){
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      this.deleteOrder();
      return Unit.INSTANCE;
   }

   public final void deleteOrder(){
      OrderListFragment.presenterOf(fragment).deleteOrder();
   }
   
   
}
