/*
 * Presenter that loads banners, fabric-style filters and product pages for a product list view.
 * Each load method takes a Flowable from ApiFacade, passes it through RxExtensKt's
 * delayOnMainThread with a zero delay and then a handleResult helper, subscribes an ErrorObserver
 * subclass, and registers the returned subscription with addSubscription so BasePresenter can
 * dispose of it. Results reach the view only through onNext, which fetches the current view again
 * and skips delivery when no view is attached.
 */
package app.product;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import db.DbHelper;
import io.reactivex.disposables.Disposable;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import org.reactivestreams.Subscriber;
import contract.ProductListView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductPresenter extends BasePresenter<ProductListView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public  ProductPresenter (
            @NotNull PrefHelper prefHelper,
            @NotNull ApiFacade httpHelper,
            @NotNull DbHelper dbHelper
    ) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * Requests banners with the arguments 6, 1 and 10, and passes the view only the inner result
     * list, or null when the Data wrapper itself is null.
     */
    public void loadBanner() {
        final Flowable flowable =
                RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(this
                        .httpHelper
                        .listBanners(6, 1, 10), 0L));

        final Subscriber subscription = flowable
                .subscribeWith(new ErrorObserver<Data<Banner>>(
                        this.getView(),
                        null,
                        false,
                        6,
                        null
                ){
                    public void onNext(@Nullable Data<Banner> banners) {
                        ProductListView view = ProductPresenter.this.getView();
                        // The view is read at delivery time because it may have detached while the
                        // request was in flight.
                        if (view != null) {
                            view.onBannersLoaded(banners == null ? null : banners.getResult());
                        }

                    }
                });
        // The cast depends on the subscribed ErrorObserver being a Disposable; if it is not, this
        // line throws ClassCastException.
        this.addSubscription((Disposable)subscription);
    }

    public void loadGoodsFilter() {
        Flowable flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(this.httpHelper.listGoodsFilters(), 0L));
        ProductListView view = this.getView();

        final Subscriber subscription = flowable.subscribeWith(new ErrorObserver<List<FabricStyle>>(view, null, false, 6, null) {
            public void onNext(@Nullable List<FabricStyle> goodsFilters) {
                ProductListView view = ProductPresenter.this.getView();
                if (view != null) {
                    // The filter list is forwarded unchanged and may be null.
                    view.onFabricStylesLoaded(goodsFilters);
                }

            }
        });
        this.addSubscription((Disposable)subscription);
    }

    /**
     * The map is passed to listGoods unchanged as the query for a product page. Unlike loadBanner,
     * the whole Data wrapper reaches the view.
     */
    public void loadGoodsList(@NotNull HashMap<String, Object> map) {
        Flowable flowable = RxExtensKt.handleResultList(RxExtensKt.delayOnMainThread(this.httpHelper.listGoods(map), 0L));
        ProductListView view = this.getView();
        final Subscriber subscription = flowable.subscribeWith(new ErrorObserver<Data<ProductBean>>(view, null, false, 6, null) {
            public void onNext(@Nullable Data<ProductBean> products) {
                ProductListView view = ProductPresenter.this.getView();
                if (view != null) {
                    view.onProductDataLoaded(products);
                }

            }
        });
        this.addSubscription((Disposable)subscription);
    }

}
