/*
 * Confirm callback of the assets-log month picker: it turns the picked epoch millis into a month
 * filter on the activity and reloads from page 1.
 */
package com.belriza.intl.ui.mine;

import android.widget.TextView;

import app.media.Logger;

import com.belriza.intl.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

final class TimeSelectAction extends Lambda implements Function1 {
   private final AssetsLogsActivity activity;

   TimeSelectAction(AssetsLogsActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void onDateSelected(long millis) {
      Logger.INSTANCE.logDebug("Time", "时间：" + millis);
      DateTime time = new DateTime(millis);
      ((TextView)this.activity.findViewCached(R.id.mTvDate)).setText(time.getMonthOfYear() + this.activity.getResources().getString(R.string.text_month));
      // In Joda's default zone, start is day 1 at 00:00:00.000 and end is the month's last day at
      // 23:59:59.999, so a 30-day month ends on day 30.
      this.activity.setStartTime(time.dayOfMonth().withMinimumValue().millisOfDay().withMinimumValue().getMillis());
      this.activity.setEndTime(time.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis());
      this.activity.setPageIndex(1);
      this.activity.loadData();
   }

   @Override
   public Object invoke(Object value) {
      this.onDateSelected(((Number)value).longValue());
      return Unit.INSTANCE;
   }
}
