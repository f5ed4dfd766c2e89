/*
 * Adds a presenter and a loading dialog to the base activity. During onCreate, preInit runs the
 * subclass's injectComponent and then attaches this activity as the presenter's view, all before
 * initViews. onDestroy detaches the presenter and closes the dialog. Loading and toast requests
 * from the presenter arrive through the MvpView methods.
 */
package app.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belriza.intl.app.App;

import app.di.ActivityComponent;
import app.di.AppComponent2;
import app.di.module.ActivityModule;
import app.rx.ImageLoadUtilsKt;
import app.ui.list.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseMvpActivity<V extends MvpView, T extends Presenter<? super V>> extends BaseActivity implements MvpView {
   @Inject
   protected T presenter;
   private boolean dismissed;
   @Nullable
   private LoadingDialog loadingDialog;
   @NotNull
   private Map<Integer, View> _$_findViewCache = new LinkedHashMap();

   @NotNull
   protected final ActivityComponent createComponent() {
      // Builds the activity-scoped component on top of the App's component, with a module wrapping
      // this activity.
      ActivityComponent component = AppComponent2.newBuilder().dependencies(App.getInstance().getAppComponent()).appModule(this.getActivityModule()).build();
      return component;
   }

   @NotNull
   protected final ActivityModule getActivityModule() {
      return new ActivityModule(this);
   }

   @NotNull
   protected final T getPresenter() {
      return this.presenter;
   }

   @Override
   protected void preInit() {
      super.preInit();
      this.injectComponent();
      // injectComponent must already have set presenter, since it is dereferenced here.
      this.getPresenter().attachView((V) this);
   }

   @Override
   public void onLoadComplete() {
   }

   @Override
   public void dismissLoading() {
      if (!this.dismissed) {
         Dialog dialog = this.loadingDialog;
         if (dialog != null) {
            // Dismisses the dialog without clearing the reference; the next showLoading replaces
            // it.
            dialog.dismiss();
         }
      }
   }

   @Override
   public void showToast(int message) {
      // A resource id of 0 is treated as no message and ignored.
      if (message != 0) {
         ImageLoadUtilsKt.reportEvent((Activity)this, this.getResources().getString(message));
      }

   }

   @Override
   public void showToast(@Nullable String message) {
      if (message != null) {
         ImageLoadUtilsKt.reportEvent((Activity)this, message);
      }

   }

   @Override
   protected void onDestroy() {
      // Detaches first, which disposes the presenter's subscriptions before the dialog is closed.
      this.getPresenter().detachView();
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      super.onDestroy();
   }

   @Override
   public void showLoading(@Nullable String message, @Nullable Boolean cancel, @Nullable Boolean touchOutside) {
      // Only one dialog is tracked: any earlier one is dismissed before the new one is built.
      Dialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      this.loadingDialog = null;
      // A null message hides the message text, and null cancel or touchOutside default to false.
      // getActivity must already be set, so this only works after onCreate.
      LoadingDialog newDialog = (new LoadingDialog.Builder(this.getActivity())).setMessage(message).setShowMessage(message != null).setCancelable(cancel != null ? cancel : false).setCanceledOnTouchOutside(touchOutside != null ? touchOutside : false).build();
      this.loadingDialog = newDialog;
      if (newDialog != null) {
         newDialog.show();
      }

   }

   protected abstract void injectComponent();
}
