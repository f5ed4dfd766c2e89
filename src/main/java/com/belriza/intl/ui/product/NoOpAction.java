/*
 * Shared do-nothing callback: its single stateless instance runs an empty body and returns Unit
 * wherever a dialog requires a callback but nothing should follow.
 */
package com.belriza.intl.ui.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit>
        implements Function0<Unit> {
   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
      super(0);
   }

   public final void noOp() {
   }

   @Override
   public Unit invoke() {
      this.noOp();
      return Unit.INSTANCE;
   }
}
