/*
 * Supplies the PrefHelper that UserSession's lazy holder stores, fetched from the application's
 * component. It returns null when the app has no component yet. Whatever it returns on first use
 * is kept by the lazy holder, null included.
 */
package app.common;

import app.di.AppComponent;

import com.belriza.intl.app.App;

import pref.PrefHelper;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class SessionLazyInit extends Lambda<PrefHelper> implements Function0<PrefHelper> {
  public static final SessionLazyInit INSTANCE = new SessionLazyInit();

  SessionLazyInit() {
    // Passes 0 as the function arity, matching the no-argument Function0.
    super(0);
  }

  @Override
  @Nullable
  public final PrefHelper invoke() {
    AppComponent appComponent = App.Companion.getInstance().getAppComponent();
    return appComponent == null ? null : appComponent.getPaymentApi();
  }
}
