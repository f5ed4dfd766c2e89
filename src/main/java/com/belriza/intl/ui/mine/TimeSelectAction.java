package com.belriza.intl.ui.mine;

import android.widget.TextView;

import app.media.Logger;

import com.belriza.intl.R;

import runtime.KotlinUnit;

import functions.UnaryFunction;

import internal.LambdaBase;

import org.joda.time.DateTime;

/**
 * Confirm handler for the month picker. It receives the selected time in milliseconds as a boxed
 * Number.
 */
final class TimeSelectAction extends LambdaBase implements UnaryFunction {
   private final AssetsLogsActivity activity;

   TimeSelectAction(AssetsLogsActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void onDateSelected(long millis) {
      Logger.INSTANCE.debug("Time", "时间：" + millis);
      DateTime time = new DateTime(millis);
      ((TextView)this.activity.findViewCached(R.id.mTvDate)).setText(time.i() + this.activity.getResources().getString(R.string.text_month));
      // Start and end are derived from the picked instant as a window around the selected month.
      // Both are set before loading so the query uses them as a pair.
      this.activity.setStartTime(time.t().p().u().p().b());
      this.activity.setEndTime(time.t().o().u().o().b());
      // Page 1 again, so the new window is not fetched from the middle of the old result's pages.
      this.activity.setPageIndex(1);
      this.activity.loadData();
   }

   @Override
   public Object invoke(Object value) {
      this.onDateSelected(((Number)value).longValue());
      return KotlinUnit.INSTANCE;
   }
}
