/*
 * Adds and removes favourites and loads a list of NewShot items, passing results to the attached
 * NewShotView. Each method builds a request from ApiFacade, applies delayOnMainThread and
 * handleResult, subscribes an ErrorObserver, and passes the result to addSubscription. Adding and
 * removing also wrap the stream with showLoading$default, and on success call setLoading with true
 * after an add and false after a cancel. Callbacks fetch the view again through viewOrNull,
 * because it may have been detached or replaced by the time a response arrives.
 */
package app.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.NewShotView;

import com.belriza.intl.model.bean.NewShot;

import db.DbHelper;

import pref.PrefHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CollectPresenter
extends BasePresenter<NewShotView> {

  /**
   * The only dependency kept; prefHelper and dbHelper are checked for null but not stored.
   */
  @NotNull
  private final ApiFacade httpHelper;

  @Inject
  public CollectPresenter(
      @NotNull PrefHelper prefHelper,
      @NotNull DbHelper dbHelper,
      @NotNull ApiFacade httpHelper) {
    super();
    Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
    Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
    Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
    this.httpHelper = httpHelper;
  }

  /**
   * Lets the anonymous observers read the view that is current when the callback runs, instead of
   * the one captured at subscription time.
   */
  public static final NewShotView viewOrNull(CollectPresenter presenter) {
    return presenter.getView();
  }

  /**
   * The request body pairs the fixed resourceType 3 with the given id; a null id goes into the
   * HashMap as is.
   */
  public void addCollect2(@Nullable String id) {
    Map map = new HashMap();
    map.put("resourceType", Integer.valueOf(3));
    map.put("resourceId", id);
    io.reactivex.Flowable flowable =
        BasePresenter.showLoading$default(
            this,
            RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.addCollection(map), 0L)),
            null,
            null,
            false,
            7,
            null);
    NewShotView view = (NewShotView) getView();
    // Receives the view as it was at subscription time, which may be null if no view is attached.
    ErrorObserver observer =
        new ErrorObserver<Object>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable Object t) {
            NewShotView view = (NewShotView) viewOrNull(CollectPresenter.this);
            if (view != null) {
              // A successful add reports true; cancelCollect reports false for the same id pair.
              view.setLoading(true);
            }
          }
        };
    org.reactivestreams.Subscriber subscription = flowable.subscribeWith(observer);
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun addCollect(\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  /**
   * Same request shape as addCollect2, sent to cancelCollection instead.
   */
  public void cancelCollect(@Nullable String id) {
    Map map = new HashMap();
    map.put("resourceType", Integer.valueOf(3));
    map.put("resourceId", id);
    io.reactivex.Flowable flowable =
        BasePresenter.showLoading$default(
            this,
            RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.cancelCollection(map), 0L)),
            null,
            null,
            false,
            7,
            null);
    NewShotView view = (NewShotView) getView();
    ErrorObserver observer =
        new ErrorObserver<Object>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable Object t) {
            NewShotView view = (NewShotView) viewOrNull(CollectPresenter.this);
            if (view != null) {
              view.setLoading(false);
            }
          }
        };
    org.reactivestreams.Subscriber subscription = flowable.subscribeWith(observer);
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun cancelColle\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  /**
   * Unlike the two favourite calls, this request is not wrapped with showLoading$default.
   */
  public void getAllNewShot() {
    io.reactivex.Flowable flowable =
        RxExtensKt.handleResult(
            RxExtensKt.delayOnMainThread(httpHelper.listProductDisclosures(), 0L));
    NewShotView view = (NewShotView) getView();
    ErrorObserver observer =
        new ErrorObserver<List<NewShot>>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable List<NewShot> t) {
            NewShotView view = (NewShotView) viewOrNull(CollectPresenter.this);
            if (view != null) {
              // A null list is forwarded unchanged, so showNewShots must accept null.
              view.showNewShots(t);
            }
          }
        };
    org.reactivestreams.Subscriber subscription = flowable.subscribeWith(observer);
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun getAllNewSh\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }
}
