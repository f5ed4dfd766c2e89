package app.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.NewShotView;

import com.belriza.intl.model.bean.NewShot;

import data.DbHelper;

import prefs.PrefHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x9.h_2;

/**
 * Adds and cancels collections and loads product disclosures for a NewShotView.
 */
public final class CollectPresenter
extends BasePresenter<NewShotView> {

  @NotNull
  private final ApiFacade httpHelper;

  @Inject
  public CollectPresenter(
      @NotNull PrefHelper prefHelper,
      @NotNull DbHelper dbHelper,
      @NotNull ApiFacade httpHelper) {
    super();
    h_2.f(prefHelper, "prefHelper");
    h_2.f(dbHelper, "dbHelper");
    h_2.f(httpHelper, "httpHelper");
    this.httpHelper = httpHelper;
  }

  public static final NewShotView viewOrNull(CollectPresenter presenter) {
    return presenter.getView();
  }

  /**
   * The request map is resourceType 3 plus the given id. A null id goes into the map as is.
   * cancelCollect2 builds the same map, and the two must stay in step.
   */
  public void addCollect2(@Nullable String id) {
    Map map = new HashMap();
    map.put("resourceType", Integer.valueOf(3));
    map.put("resourceId", id);
    io.reactivex.f_2 flowable =
        BasePresenter.showLoadingAction(
            this,
            RxExtensKt.handleResult(
                RxExtensKt.withRetry(httpHelper.addCollection(map), 0L, 1, null)),
            null,
            null,
            false,
            7,
            null);
    NewShotView view = (NewShotView) getView();
    ErrorObserver observer =
        new ErrorObserver<Object>(view, null, false, 6, null) {
          // This observer only overrides onNext. A successful add passes true to setLoading, while
          // a successful cancel passes false.
          @Override
          public void onNext(@Nullable Object t) {
            // The view is fetched again so a reply that arrives after detach is dropped.
            NewShotView view = (NewShotView) viewOrNull(CollectPresenter.this);
            if (view != null) {
              view.setLoading(true);
            }
          }
        };
    ra.b_2 subscription = flowable.M(observer);
    h_2.e(
        subscription,
        "override fun addCollect(\u2026       })\n        )\n    }");
    addSubscription((i8.b_2) subscription);
  }

  /**
   * Same request shape as addCollect2, sent to cancelCollection.
   */
  public void cancelCollect(@Nullable String id) {
    Map map = new HashMap();
    map.put("resourceType", Integer.valueOf(3));
    map.put("resourceId", id);
    io.reactivex.f_2 flowable =
        BasePresenter.showLoadingAction(
            this,
            RxExtensKt.handleResult(
                RxExtensKt.withRetry(httpHelper.cancelCollection(map), 0L, 1, null)),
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
            // The view may be gone by the time the reply comes back. In that case the result is
            // dropped.
            if (view != null) {
              view.setLoading(false);
            }
          }
        };
    ra.b_2 subscription = flowable.M(observer);
    h_2.e(
        subscription,
        "override fun cancelColle\u2026       })\n        )\n    }");
    addSubscription((i8.b_2) subscription);
  }

  /**
   * Unlike the collection calls, this request is not passed through showLoadingAction. A null list
   * is forwarded to the view unchanged.
   */
  public void getAllNewShot() {
    io.reactivex.f_2 flowable =
        RxExtensKt.handleResult(
            RxExtensKt.withRetry(httpHelper.listProductDisclosures(), 0L, 1, null));
    NewShotView view = (NewShotView) getView();
    ErrorObserver observer =
        new ErrorObserver<List<NewShot>>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable List<NewShot> t) {
            NewShotView view = (NewShotView) viewOrNull(CollectPresenter.this);
            if (view != null) {
              view.showNewShots(t);
            }
          }
        };
    ra.b_2 subscription = flowable.M(observer);
    h_2.e(
        subscription,
        "override fun getAllNewSh\u2026       })\n        )\n    }");
    addSubscription((i8.b_2) subscription);
  }
}
