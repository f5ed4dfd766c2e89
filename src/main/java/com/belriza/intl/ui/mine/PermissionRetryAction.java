/*
 * Allow action of the feedback permission dialog. It keeps the activity and the picture slot
 * position and, when invoked, asks the presenter to request the camera permission through a new
 * RxPermissions built on that activity.
 */
package com.belriza.intl.ui.mine;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PermissionRetryAction extends Lambda implements Function0 {
   private final int position;
   private final FeedbackActivity activity;

   PermissionRetryAction(FeedbackActivity activity, int position) {
      super(0);
      this.activity = activity;
      this.position = position;
   }

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   public final void run() {
      FeedbackActivity.presenterOf(this.activity)
         .requestCameraPermission(this.position, new RxPermissions(this.activity));
   }
}
