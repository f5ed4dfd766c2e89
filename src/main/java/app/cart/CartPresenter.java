package app.cart;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.CartItem;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.RequestCartItem;
import com.belriza.intl.model.http.response.HttpResponse;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

/**
 * The shopping cart tab: loads the carts, changes an item's count or selection, selects whole
 * groups or everything, and removes items.
 */
public final class CartPresenter extends BasePresenter<CartView> {
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public CartPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    public void fetchCarts() {
        Flowable<List<Carts>> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.listCarts(), 0L));
        // The view is fetched again in onNext because it may have been detached before the
        // response arrives.
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<List<Carts>>(getView(), null, false) {
            @Override
            public void onNext(@Nullable List<Carts> result) {
                CartView view = CartPresenter.this.getView();
                if (view != null) {
                    view.showCarts(result);
                }
            }
        });
        addSubscription(disposable);
    }

    /**
     * Sends the item's current count and selection; the carts are then loaded again.
     */
    public void updateItem(@NotNull CartItem item) {
        HashMap<String, Object> map = new HashMap<>();
        // skuId is sent as text; count, isSelected and unitType keep their own types in the map.
        map.put("skuId", String.valueOf(item.getSourceId()));
        map.put("count", item.getCount());
        map.put("isSelected", item.isSelected());
        map.put("unitType", item.getUnitType());
        // Count and selection always go in one request, so changing either one sends the other as
        // well.
        change(httpHelper.operateCart(map), false);
    }

    /**
     * Selects or clears the items of one product, or of the whole cart when goodsId is null.
     */
    public void updateSelection(boolean selected, @Nullable String goodsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isSelected", selected);
        // goodsId is left out rather than sent as null; leaving it out is what makes the request
        // cover the whole cart.
        if (goodsId != null) {
            map.put("goodsId", goodsId);
        }
        change(httpHelper.checkAllCart(map), false);
    }

    public void deleteItems(@NotNull List<RequestCartItem> items) {
        // Removal is the only change that passes true, and so the only one that ends in
        // showProgress.
        change(httpHelper.removeFromCart(items), true);
    }

    /**
     * After a removal the view leaves its edit mode and reloads (showProgress); after any other
     * change it only reloads (hideProgress).
     */
    private void change(@NotNull Flowable<HttpResponse<Object>> request, boolean removed) {
        Flowable<Object> flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0L));
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
            @Override
            public void onNext(@Nullable Object result) {
                CartView view = CartPresenter.this.getView();
                if (view == null) {
                    return;
                }
                // The two calls stand for different outcomes in the view; a removal and any other
                // change must keep using different ones.
                if (removed) {
                    view.showProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
        addSubscription(disposable);
    }
}
