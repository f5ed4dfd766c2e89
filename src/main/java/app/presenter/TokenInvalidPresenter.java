/*
 * Watches the event bus for PayEvent values and, for one with type TOKEN_INVALID, logs the user
 * out and tells the attached NoDataView to show its no-data state. registerEvent runs only from
 * attachView, so nothing is handled before a view is attached, and each attach subscribes again.
 * If the event stream fails, onError calls the base handling and then subscribes again, so later
 * events still arrive. The constructor checks its dependencies but keeps neither.
 */
package app.presenter;

import android.app.Activity;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.common.EventBus;
import app.common.UserSession;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.NoDataView;

import com.belriza.intl.model.bean.EventEnum;

import data.PayEvent;

import pref.PrefHelper;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TokenInvalidPresenter
extends BasePresenter<NoDataView> {

  @Inject
  public TokenInvalidPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
    super();
    Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
    Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
  }

  public static final NoDataView viewOrNull(TokenInvalidPresenter presenter) {
    return presenter.getView();
  }

  /**
   * Entry point the anonymous observer uses to resubscribe after an error.
   */
  public static final void registerEventAgain(TokenInvalidPresenter presenter) {
    presenter.registerEvent();
  }

  private final void registerEvent() {
    org.reactivestreams.Subscriber subscription =
        RxExtensKt.delayOnMainThread(
                EventBus.INSTANCE.getInstance().observeEvents(PayEvent.class), 0L)
            .subscribeWith(
                new ErrorObserver<PayEvent>(null, null, false, 6, null) {
                  @Override
                  public void onNext(@Nullable PayEvent t) {
                    // A null event or any other type is ignored; only TOKEN_INVALID logs the user
                    // out.
                    if ((t == null ? null : t.getType()) == EventEnum.TOKEN_INVALID) {
                      UserSession.INSTANCE.logout();
                      NoDataView view = (NoDataView) viewOrNull(TokenInvalidPresenter.this);
                      // Logout happens even when no view is attached; only the no-data display is
                      // skipped.
                      if (view != null) {
                        view.showNoData();
                      }
                    }
                  }

                  @Override
                  public void onError(@NotNull Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Each failure adds another subscription through addSubscription.
                    super.onError(e);
                    // Subscribe again so later events still arrive.
                    registerEventAgain(TokenInvalidPresenter.this);
                  }
                });
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "private fun registerEven\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  @Override
  public void detachView() {
    super.detachView();
  }

  public void clearState() {
  }

  public void attachActivity(@NotNull Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void attachView(@NotNull NoDataView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.attachView(view);
    // The view is set first, although the observer looks the view up only when an event arrives.
    registerEvent();
  }
}
