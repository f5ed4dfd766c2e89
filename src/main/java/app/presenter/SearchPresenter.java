/*
 * Supports a product search screen: keeps a local search history through DbHelper and runs
 * keyword, recommendation and category listing requests through ApiFacade, passing results to
 * ProductView. Each history change is written to the database and then re-read into the view
 * through refreshHistory. Network methods share one pattern: build the request, apply
 * delayOnMainThread and a result unwrapper, subscribe an ErrorObserver, and register it with
 * addSubscription. Results are adjusted before display: keyword results get their id copied from
 * sourceId, and category pages get each item's source type set to the requested type.
 */
package app.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.config.ClientConfig;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.ProductView;

import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SearchHistory;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.model.http.response.HttpResponseList;

import db.DbHelper;

import pref.PrefHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPresenter
extends BasePresenter<ProductView> {

  @NotNull
  private final ApiFacade httpHelper;
  /**
   * Called directly on the calling thread, unlike the network calls, which go through Rx streams.
   */
  @NotNull
  private final DbHelper dbHelper;

  @Inject
  public SearchPresenter(
      @NotNull PrefHelper prefHelper,
      @NotNull DbHelper dbHelper,
      @NotNull ApiFacade httpHelper) {
    super();
    Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
    Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
    Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
    this.dbHelper = dbHelper;
    this.httpHelper = httpHelper;
  }

  public static final ProductView viewOrNull(SearchPresenter presenter) {
    return presenter.getView();
  }

  /**
   * Inserts on every call, so searching the same name twice sends two inserts; whether they are
   * merged depends on insertSearchHistory.
   */
  public void saveSearchHistory(@NotNull String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    DbHelper helper = dbHelper;
    SearchHistory history = new SearchHistory();
    history.setName(name);
    helper.insertSearchHistory(history);
    // Re-reads the list so the view shows the new entry at once.
    refreshHistory();
  }

  public void clearSearchHistory() {
    dbHelper.clearHistory();
    refreshHistory();
  }

  /**
   * Does nothing when no view is attached, so history changed in the meantime only appears after a
   * later refresh.
   */
  public void refreshHistory() {
    ProductView view = (ProductView) getView();
    if (view != null) {
      view.showSearchHistory(dbHelper.loadHistory());
    }
  }

  /**
   * The map step runs before onNext, so showHotProducts always receives products whose id already
   * equals their sourceId.
   */
  public void searchKey2(@NotNull HashMap<String, Object> map) {
    Intrinsics.checkNotNullParameter(map, "map");
    io.reactivex.Flowable flowable =
        RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.searchHistory(map), 0L))
            .map(list -> assignIdsFromSourceIds(list));
    ProductView view = (ProductView) getView();
    org.reactivestreams.Subscriber subscription =
        flowable.subscribeWith(new ErrorObserver<List<ProductBean>>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable List<ProductBean> t) {
            ProductView view = (ProductView) viewOrNull(SearchPresenter.this);
            if (view != null) {
              view.showHotProducts(t);
            }
          }
        });
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun searchKey(m\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  public void searchLike2() {
    io.reactivex.Flowable flowable =
        RxExtensKt.handleResult(
            RxExtensKt.delayOnMainThread(httpHelper.getHomeExclusiveRecommend(), 0L));
    ProductView view = (ProductView) getView();
    org.reactivestreams.Subscriber subscription =
        flowable.subscribeWith(
            new ErrorObserver<HomeRecommend>(view, null, false, 6, null) {
              @Override
              public void onNext(@Nullable HomeRecommend t) {
                ProductView view = (ProductView) viewOrNull(SearchPresenter.this);
                if (view != null) {
                  // A null response still clears the view by passing a null list.
                  view.showProductList(t == null ? null : t.getExclusiveRecommendationList());
                }
              }

              @Override
              public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ProductView view = (ProductView) viewOrNull(SearchPresenter.this);
                if (view != null) {
                  view.showProductList(null);
                }
              }
            });
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun searchLike(\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  /**
   * A type equal to getTypeOne() uses listCloths; any other value, including unknown ones, falls
   * through to listGoods.
   */
  public void searchType2(int type, @NotNull HashMap<String, Object> map) {
    Intrinsics.checkNotNullParameter(map, "map");
    ClientConfig clientConfig = ClientConfig.INSTANCE;
    io.reactivex.Flowable<HttpResponseList<ProductBean>> flowable;
    if (type == clientConfig.getTypeOne()) {
      flowable = httpHelper.listCloths(map);
    } else {
      clientConfig.getTypeTwo();
      flowable = httpHelper.listGoods(map);
    }
    io.reactivex.Flowable flowable2 =
        RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(flowable, 0L));
    ProductView view = (ProductView) getView();
    org.reactivestreams.Subscriber subscription =
        flowable2.subscribeWith(new ErrorObserver<Data<ProductBean>>(view, null, false, 6, null) {
          @Override
          public void onNext(@Nullable Data<ProductBean> t) {
            // Tags each product with the requested type, for example getTypeOne(), before display;
            // a null page or null result list skips the tagging and is still forwarded.
            if (t != null) {
              Iterable result = t.getResult();
              if (result != null) {
                for (Object item : result) {
                  ((ProductBean) item).setSourceType(Integer.valueOf(type));
                }
              }
            }
            ProductView view = (ProductView) viewOrNull(SearchPresenter.this);
            if (view != null) {
              view.showProductPage(t);
            }
          }
        });
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun searchType(\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  // Copies each product's source id into its id.
  private static final List assignIdsFromSourceIds(List it) {
    // A null list makes this check throw, so the stream errors instead of emitting.
    Intrinsics.checkNotNullParameter(it, "it");
    Iterator iterator = it.iterator();
    while (iterator.hasNext()) {
      ProductBean bean = (ProductBean) iterator.next();
      // Overwrites any id the server sent, even when sourceId is null.
      bean.setId(bean.getSourceId());
    }
    // Returns the same list, changed in place rather than copied.
    return it;
  }
}
