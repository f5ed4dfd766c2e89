package com.belriza.intl.ui.mine;

import runtime.KotlinUnit;

import functions.Callback;

import internal.LambdaBase;

/**
 * Shared stateless cancel callback. A single instance is enough because it captures nothing.
 */
final class NoOpAction extends LambdaBase implements Callback {
   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      this.run();
      return KotlinUnit.INSTANCE;
   }

   public final void run() {
   }
}
