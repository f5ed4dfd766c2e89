/*
 * Shows a paged list of asset log entries for one asset type, chosen by an intent extra, with
 * filters for direction and month. initViews sets the title and balance for the type, then wires
 * the tip, three tab buttons and a date picker. Each filter change stores a field, resets the page
 * to 1 and calls loadData. loadData passes assetType, logType, startTime, endTime and the page
 * window to the presenter, whose result returns through showAssetsLogs into the base list's
 * onDataLoaded. Views are looked up through findViewCached, which keeps findViewById results in
 * viewCache.
 */
package com.belriza.intl.ui.mine;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.AssetsLogAdapter;

import app.common.UserSession;
import app.config.IntentKeys;
import ui.view.AssetsLogView;
import app.mvp.BaseListActivity;
import app.presenter2.AssetsLogPresenter;
import app.rx.ClickDelayKt;
import app.ui.list.ToastHelper;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AssetsLogBean;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.ToolBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import picker.TimePickerBuilder2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public final class AssetsLogsActivity extends BaseListActivity<AssetsLogBean, AssetsLogView, AssetsLogPresenter> implements AssetsLogView {
   /**
    * Asset type sent to the presenter; it also selects the title and balance in initViews. It is 5
    * when the intent carries no value.
    */
   private int assetType = 5;
   /**
    * Direction filter: null for the All tab, 1 for the In tab, 0 for the Out tab.
    */
   @Nullable
   private Integer logType;
   /**
    * Start of the selected month in epoch millis, or null before any month is picked. It also sets
    * where the picker opens.
    */
   @Nullable
   private Long startTime;
   /**
    * End of the selected month in epoch millis. TimeSelectAction sets it together with startTime.
    */
   @Nullable
   private Long endTime;
   /**
    * Lookup cache keyed by resource id. Entries are never removed, so each found view stays
    * referenced for the activity's lifetime.
    */
   @NotNull
   public Map<Integer, View> viewCache = new LinkedHashMap();

   @Override
   protected int getLayoutId() {
      return R.layout.activity_assets_logs;
   }

   @Override
   protected void initViews() {
      // Read before the switch, so the title, the balance and every later loadData call use the
      // same type.
      this.assetType = this.getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentAssets(), 5);
      // Each handled type formats a different user field with two decimals, so 12.5 shows as
      // 12.50. With no user in session, String.format gets a null argument and writes the text
      // null. Types other than 2, 3 and 5 leave the title, total and tip as the layout defines
      // them.
      switch (this.assetType) {
         case 2:
            ((ToolBarLayout)this.findViewCached(R.id.mToolBarLayout))
               .setTextTitle(this.getResources().getString(R.string.me_assets_coin));
            TextView coinTotalView = (TextView)this.findViewCached(R.id.mTvTotal);
            UserBean coinUser = UserSession.INSTANCE.getUser();
            String coinTotal = String.format(
               "%.2f",
               new Object[]{
                  coinUser == null ? null : Double.valueOf(coinUser.getIntegral())
               }
            );
            coinTotalView.setText(String.valueOf(coinTotal));
            ((TextView)this.findViewCached(R.id.mTvTip)).setVisibility(View.GONE);
            break;
         case 3:
            ((ToolBarLayout)this.findViewCached(R.id.mToolBarLayout))
               .setTextTitle(this.getResources().getString(R.string.me_assets_coupon));
            TextView couponTotalView = (TextView)this.findViewCached(R.id.mTvTotal);
            UserBean couponUser = UserSession.INSTANCE.getUser();
            String couponTotal = String.format(
               "%.2f",
               new Object[]{
                  couponUser == null ? null : Double.valueOf(couponUser.getVersionAmount())
               }
            );
            couponTotalView.setText(String.valueOf(couponTotal));
            ((TextView)this.findViewCached(R.id.mTvTip)).setVisibility(View.GONE);
            break;
         // Only the point type shows the tip line; types 2 and 3 hide it.
         case 5:
            ((ToolBarLayout)this.findViewCached(R.id.mToolBarLayout))
               .setTextTitle(this.getResources().getString(R.string.me_fun_point_detail));
            TextView pointTotalView = (TextView)this.findViewCached(R.id.mTvTotal);
            UserBean pointUser = UserSession.INSTANCE.getUser();
            String pointTotal = String.format(
               "%.2f",
               new Object[]{
                  pointUser == null ? null : Double.valueOf(pointUser.getMobileUserIntegral())
               }
            );
            pointTotalView.setText(String.valueOf(pointTotal));
            ((TextView)this.findViewCached(R.id.mTvTip)).setVisibility(View.VISIBLE);
      }

      // Tapping the tip only shows a toast with the no-more message.
      TextView tipView = (TextView)this.findViewCached(R.id.mTvTip);
      final class TipClick extends Lambda implements Function0 {
         TipClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            ToastHelper.Companion.show(AssetsLogsActivity.this.getResources().getString(R.string.assets_no_more));
         }
      }
      // Kotlin default-argument stub: mask 1, no marker object
      ClickDelayKt.setClickDelay$default(tipView, false, new TipClick(), 1, null);
      // Each tab click stores its logType before calling selectTab, because selectTab ends with
      // loadData, which reads that field.
      TextView allView = (TextView)this.findViewCached(R.id.mTvAll);
      final class AllTabClick extends Lambda implements Function0 {
         AllTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            AssetsLogsActivity.this.setLogType(null);
            AssetsLogsActivity activity = AssetsLogsActivity.this;
            TextView tab = (TextView)activity.findViewCached(R.id.mTvAll);
            activity.selectTab(tab);
         }
      }
      ClickDelayKt.setClickDelay$default(allView, false, new AllTabClick(), 1, null);
      TextView inView = (TextView)this.findViewCached(R.id.mTvIn);
      final class InTabClick extends Lambda implements Function0 {
         InTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            AssetsLogsActivity.this.setLogType(1);
            AssetsLogsActivity activity = AssetsLogsActivity.this;
            TextView tab = (TextView)activity.findViewCached(R.id.mTvIn);
            activity.selectTab(tab);
         }
      }
      ClickDelayKt.setClickDelay$default(inView, false, new InTabClick(), 1, null);
      TextView outView = (TextView)this.findViewCached(R.id.mTvOut);
      final class OutTabClick extends Lambda implements Function0 {
         OutTabClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            AssetsLogsActivity.this.setLogType(0);
            AssetsLogsActivity activity = AssetsLogsActivity.this;
            TextView tab = (TextView)activity.findViewCached(R.id.mTvOut);
            activity.selectTab(tab);
         }
      }
      ClickDelayKt.setClickDelay$default(outView, false, new OutTabClick(), 1, null);
      // The date button opens a picker capped at the current time. Confirm runs TimeSelectAction
      // and cancel runs NoOpAction.
      TextView dateView = (TextView)this.findViewCached(R.id.mTvDate);
      final class DateClick extends Lambda implements Function0 {
         DateClick() {
            super(0);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }

         public final void run() {
            TimePickerBuilder2.Builder builder = TimePickerBuilder2.Companion.with(AssetsLogsActivity.activityOf(AssetsLogsActivity.this))
               .setTitle("").setLayoutRes(R.layout.view_time_picker).setCyclic(false).setOutsideCancelable(false)
               .setSelectedTextColor(Color.parseColor("#222222")).setTextColor(Color.parseColor("#A6A6A6"))
               .setDividerColor(Color.parseColor("#1a000000")).setMaxMillis(DateTime.now().getMillis()).setShowTitle(false);
            // The picker opens on the start of the last chosen month, or on now when no month has
            // been picked yet.
            long selectedMillis;
            if (AssetsLogsActivity.this.getStartTime() != null) {
               Long start = AssetsLogsActivity.this.getStartTime();
               selectedMillis = start;
            } else {
               selectedMillis = DateTime.now().getMillis();
            }

            builder = builder.setCurrentMillis(selectedMillis).setBackgroundRes(R.drawable.bg_picker).setColumnRange(0, 1);
            String yearLabel = AssetsLogsActivity.this.getResources().getString(R.string.text_year);
            String monthLabel = AssetsLogsActivity.this.getResources().getString(R.string.text_month);
            // Only the year and month labels are given. The remaining labels keep their default,
            // none.
            builder = builder.setLabels(yearLabel, monthLabel, null, null, null, null);
            String confirmText = AssetsLogsActivity.this.getResources().getString(R.string.text_confirm);
            builder = builder.setConfirm(confirmText, new TimeSelectAction(AssetsLogsActivity.this));
            String cancelText = AssetsLogsActivity.this.getResources().getString(R.string.text_cancel);
            builder.setCancel(cancelText, NoOpAction.INSTANCE).setCancelable(true).build().show();
         }
      }
      ClickDelayKt.setClickDelay$default(dateView, false, new DateClick(), 1, null);
      // The base class's initViews runs only after every listener above is attached.
      super.initViews();
   }

   @Override
   protected void injectComponent() {
      this.createComponent().injectAssetsLogsActivity(this);
   }

   @Override
   public void showAssetsLogs(@Nullable Data<AssetsLogBean> data) {
      this.onDataLoaded(data);
   }

   @Override
   @Nullable
   public RecyclerView findRecyclerView() {
      // Both finders go through the cache, so the base list gets the same view instance on every
      // call.
      return (RecyclerView)this.findViewCached(R.id.mRecyclerView);
   }

   @Override
   @Nullable
   public SwipeRefreshLayout findRefreshLayout() {
      return (SwipeRefreshLayout)this.findViewCached(R.id.mSwipeRefreshLayout);
   }

   @Override
   public void loadData() {
      // Null filters are passed through unchanged. Page index and size come from the base list,
      // and every filter path sets the index to 1 before calling here.
      this.getPresenter()
         .getAssetsLog(this.assetType, this.logType, this.startTime, this.endTime, this.getPageIndex(), this.getPageSize());
   }

   @Override
   @NotNull
   public AssetsLogAdapter createAdapter() {
      return new AssetsLogAdapter();
   }

   /**
    * Checks the cache first, otherwise calls findViewById and stores a hit under its id. A missing
    * id returns null and is not cached, so it is searched again on every call.
    */
   @Nullable
   public View findViewCached(int id) {
      Map cache = this.viewCache;
      View view;
      View found;
      if ((view = (View)cache.get(id)) == null) {
         View candidate = this.findViewById(id);
         if ((found = candidate) == null) {
            return null;
         }

         cache.put(id, found);
         view = found;
      }

      return (View)view;
   }

   @Nullable
   public final Long getStartTime() {
      return this.startTime;
   }

   public final void setEndTime(@Nullable Long value) {
      this.endTime = value;
   }

   public final void selectTab(@NotNull TextView textView) {
      // Resets paging to the first page, gives all three tabs the normal background and text
      // colour, then marks the given tab white on the selected background and reloads. The month
      // filter stays as it was.
      this.setPageIndex(1);
      ((TextView)this.findViewCached(R.id.mTvAll)).setBackgroundResource(R.drawable.bg_tab_normal);
      ((TextView)this.findViewCached(R.id.mTvIn)).setBackgroundResource(R.drawable.bg_tab_normal);
      ((TextView)this.findViewCached(R.id.mTvOut)).setBackgroundResource(R.drawable.bg_tab_normal);
      ((TextView)this.findViewCached(R.id.mTvAll)).setTextColor(Color.parseColor("#730F2145"));
      ((TextView)this.findViewCached(R.id.mTvIn)).setTextColor(Color.parseColor("#730F2145"));
      ((TextView)this.findViewCached(R.id.mTvOut)).setTextColor(Color.parseColor("#730F2145"));
      textView.setTextColor(Color.parseColor("#ffffff"));
      textView.setBackgroundResource(R.drawable.bg_tab_selected);
      this.loadData();
   }

   public final void setLogType(@Nullable Integer value) {
      this.logType = value;
   }

   public final void setStartTime(@Nullable Long value) {
      this.startTime = value;
   }

   /**
    * Static accessor so the local DateClick class can reach the activity's getActivity().
    */
   public static final Activity activityOf(AssetsLogsActivity activity) {
      return activity.getActivity();
   }
}
