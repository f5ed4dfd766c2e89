package app.common;

import app.di.AppComponent;

import com.belriza.intl.app.App;

import app.prefs.PrefHelper;

import org.jetbrains.annotations.Nullable;

import app.runtime.LambdaBase;

import app.function.Callback;

/**
 * Supplies the session store from the app component; yields null if the component is not built
 * yet.
 */
final class SessionLazyInit extends LambdaBase<PrefHelper> implements Callback<PrefHelper> {
  public static final SessionLazyInit INSTANCE = new SessionLazyInit();

  SessionLazyInit() {
    super(0);
  }

  @Override
  @Nullable
  public final PrefHelper invoke() {
    AppComponent appComponent = App.Companion.getInstance().getAppComponent();
    return appComponent == null ? null : appComponent.getPaymentApi();
  }
}
