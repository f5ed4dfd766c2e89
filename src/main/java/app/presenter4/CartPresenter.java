/*
 * Sends cart, seller-info and stock requests for a SkuView and routes each result back to the
 * attached view. Every method gets a Flowable from ApiFacade, passes it through delayOnMainThread
 * and then handleResult, and subscribes with an ErrorObserver built from the view returned by
 * getView() at subscribe time. Success handlers call getView() again and skip the view call when
 * it returns null. Each resulting Disposable is handed to addSubscription on the base presenter.
 */
package app.presenter4;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.mvp.view.SkuView;

import com.belriza.intl.model.bean.SalerInfo;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CartPresenter extends BasePresenter<SkuView> {

    /**
     * Source of every request Flowable this presenter subscribes to; assigned once in the
     * constructor.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public CartPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void addCart(@NotNull String skuId, double count, boolean isSelected, int unitType) {
        // Builds the request body as a key/value map with primitives boxed; e.g. addCart("s1",
        // 2.5, true, 1) sends skuId=s1, count=2.5, isSelected=true, unitType=1.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("count", count);
        map.put("isSelected", isSelected);
        map.put("unitType", unitType);
        // showLoading is called with null, true, true, the same arguments used by querySalesInfo;
        // the success handler ignores the response body and only signals showAddCartSuccess.
        Disposable subscription = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.addToCart(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        // The view is looked up again when the response arrives rather than
                        // captured earlier, and a null view means the result is dropped.
                        SkuView v = getView();
                        if (v != null) {
                            v.showAddCartSuccess();
                        }
                    }
                });
        // Every method here ends by passing its Disposable to addSubscription, so the base
        // presenter holds a handle on each request it starts.
        addSubscription(subscription);
    }

    /**
     * Takes no parameters; the SalerInfo from getMySalerInfo is forwarded to showSalerInfo as it
     * is, including when it is null.
     */
    public void querySalesInfo() {
        Flowable<SalerInfo> flowable = showLoading(RxExtensKt.handleResult(
                        RxExtensKt.delayOnMainThread(httpHelper.getMySalerInfo())), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<SalerInfo>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable SalerInfo info) {
                        SkuView v = getView();
                        if (v != null) {
                            v.showSalerInfo(info);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Unlike the other two calls, this one is not wrapped in showLoading, and isAdd is passed
     * through to the view unchanged together with the stock value.
     */
    public void querySkuStock(@NotNull String goodsId, @NotNull String goodsSkuId, boolean isAdd) {
        Flowable<Double> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getSkuStock(goodsId, goodsSkuId)));
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<Double>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Double stock) {
                        SkuView v = getView();
                        if (v != null) {
                            // A null stock is reported as zero; e.g. a null stock with isAdd=true
                            // calls showPrice(0.0, true), while a stock of 12.5 calls
                            // showPrice(12.5, true).
                            v.showPrice(stock == null ? 0D : stock, isAdd);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
