package app.product;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.db.DbHelper;
import app.disposables.Disposable;
import app.mvp.BasePresenter;
import app.pref.PrefHelper;
import app.rx.RxExtensKt;
import app.streams.Subscription;
import app.view.ProductView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.f_2;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each load method subscribes to one request and registers it with addSubscription, tying its
 * lifetime to the presenter.
 */
public final class ProductPresenter extends BasePresenter<ProductView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public  ProductPresenter (
            @NotNull PrefHelper prefHelper,
            @NotNull ApiFacade httpHelper,
            @NotNull DbHelper dbHelper
    ) {
        // Only the api facade is kept; the pref and db helpers are accepted for injection but not
        // stored.
        super();
        this.httpHelper = httpHelper;
    }

    public void loadBanner() {
        // Requests banners with the arguments 6, 1 and 10, then applies the shared scheduler and
        // list-result handling.
        final f_2 flowable =
                RxExtensKt.handleResultList(RxExtensKt.applySchedulers$default(this
                        .httpHelper
                        .listBanners(6, 1, 10), 0L, 1, null));

        final Subscription subscription = flowable
                .M(new ErrorObserver<Data<Banner>>(
                        this.getView(),
                        null,
                        false,
                        6,
                        null
                ){
                    // The view is read again on delivery because it may have detached since the
                    // request started.
                    public void onNext(@Nullable Data<Banner> banners) {
                        ProductView view = ProductPresenter.this.getView();
                        if (view != null) {
                            // A null response is passed on as a null banner list rather than being
                            // skipped.
                            view.showBanners(banners == null ? null : banners.getResult());
                        }

                    }
                });
        this.addSubscription((Disposable)subscription);
    }

    public void loadGoodsFilter() {
        f_2 flowable = RxExtensKt.handleResult(RxExtensKt.applySchedulers$default(this.httpHelper.listGoodsFilters(), 0L, 1, null));
        // This view is captured only for the error observer; onNext fetches the current view
        // again.
        ProductView view = this.getView();

        final Subscription subscription = flowable.M(new ErrorObserver<List<FabricStyle>>(view, null, false, 6, null) {
            public void onNext(@Nullable List<FabricStyle> goodsFilters) {
                ProductView view = ProductPresenter.this.getView();
                if (view != null) {
                    // Filters are forwarded as received, including null.
                    view.showGoodsFilter(goodsFilters);
                }

            }
        });
        this.addSubscription((Disposable)subscription);
    }

    /**
     * The map is passed straight to the api as query parameters; its keys are not checked here.
     */
    public void loadGoodsList(@NotNull HashMap<String, Object> map) {
        f_2 flowable = RxExtensKt.handleResultList(RxExtensKt.applySchedulers$default(this.httpHelper.listGoods(map), 0L, 1, null));
        ProductView view = this.getView();
        final Subscription subscription = flowable.M(new ErrorObserver<Data<ProductBean>>(view, null, false, 6, null) {
            public void onNext(@Nullable Data<ProductBean> products) {
                ProductView view = ProductPresenter.this.getView();
                if (view != null) {
                    // The whole Data wrapper is forwarded, unlike loadBanner, which unwraps the
                    // result list.
                    view.showGoodsList(products);
                }

            }
        });
        this.addSubscription((Disposable)subscription);
    }

}
