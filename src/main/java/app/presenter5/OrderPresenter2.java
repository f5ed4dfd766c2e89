/*
 * Backs an order confirmation screen: it settles the cart for a new order or for repaying an
 * existing one, loads the user's default address, and creates the order. Both settle paths build a
 * parameter map and report to the same onOrderSettled callback. Each result is passed on only if a
 * view is still attached, and each subscription is registered with the base presenter.
 */
package app.presenter5;

import com.belriza.intl.model.bean.OrderCreate;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.UserAddress;

import db.DbHelper;

import app.api.ApiFacade;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.mvp.BasePresenter;

import app.common.ErrorObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

import app.rx.RxExtensKt;

import contract.OrderConfirmView;

public final class OrderPresenter2 extends BasePresenter<OrderConfirmView> {

    private final ApiFacade httpService;


    @Inject
    public OrderPresenter2(
            @NotNull PrefHelper prefHelper,
            @NotNull DbHelper dbHelper,
            @NotNull ApiFacade httpHelper
    ) {
        super();


        this.httpService = httpHelper;

    }


    /**
     * payType is always sent as 0 and pickingUpType is always included. addressId is left out
     * entirely when it is null rather than being sent empty.
     */
    public void settleShopCar(int applyIntegral, int pickingUpType, @Nullable String addressId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("useIntegral", applyIntegral);
        map.put("payType", 0);

        if (addressId != null) {
            map.put("addressId", addressId);
        }
        map.put("pickingUpType", pickingUpType);


        // No loading indicator is shown for settling, unlike createOrder.
        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.settleCart(map), 0L));

        org.reactivestreams.Subscriber subscription =
                invoke
                        .subscribeWith(new ErrorObserver<OrderSettle>(this.getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable OrderSettle data) {
                                OrderConfirmView view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                if (view != null) {
                                    view.onOrderSettled(data);
                                }
                            }
                        });

        addSubscription((io.reactivex.disposables.Disposable) subscription);

    }

    public void loadDefaultAddress() {
        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.getDefaultUserAddress(), 0L));
        org.reactivestreams.Subscriber subscription = invoke
                .subscribeWith(new ErrorObserver<UserAddress>(this.getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable UserAddress data) {
                        OrderConfirmView view = OrderPresenter2.viewOf(OrderPresenter2.this);
                        if (view != null) {
                            view.onDefaultAddressLoaded(data);
                        }
                    }

                    // This override does not call super, so ErrorObserver's own error handling is
                    // skipped. The view receives a null address instead, which it treats the same
                    // as having no default.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        OrderConfirmView view = OrderPresenter2.viewOf(OrderPresenter2.this);
                        if (view != null) {
                            view.onDefaultAddressLoaded(null);
                        }
                    }
                });

        addSubscription((io.reactivex.disposables.Disposable) subscription);

    }

    /**
     * Builds the same map as settleShopCar, plus terminalType 2 and the id of the order being
     * repaid, and sends it to the repay endpoint.
     */
    public void repayShopCarOrder(int applyIntegral, int pickingUpType, @Nullable String addressId, @Nullable String orderId) {
        

                Map<String, Object> map = new HashMap<>();
                map.put("terminalType", 2);
                // A null orderId still adds the key, with a null value.
                map.put("orderMainId", orderId);
                map.put("useIntegral", applyIntegral);
                map.put("payType", 0);

                if (addressId != null) {
                    map.put("addressId", addressId);
                }

                map.put("pickingUpType", pickingUpType);


                Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.settleCartRepay(map), 0L));

                org.reactivestreams.Subscriber subscription =
                        invoke
                                .subscribeWith(new ErrorObserver<OrderSettle>(this.getView(), null, false, 6, null) {
                                    @Override
                                    public void onNext(@Nullable OrderSettle data) {
                                        OrderConfirmView view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                        if (view != null) {
                                            view.onOrderSettled(data);
                                        }
                                    }
                                });

                addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public void createOrder(@NotNull HashMap<String, Object> map) {
        Flowable invoke = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(httpService.createOrder(map), 0L));

        // Shows a loading indicator with default options while the order is created.
        Flowable invoke2 = BasePresenter.showLoading$default(this, invoke, null, null, false, 7, null);

        org.reactivestreams.Subscriber subscription =
                invoke2
                        .subscribeWith(new ErrorObserver<OrderCreate>(this.getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable OrderCreate data) {
                                OrderConfirmView view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                if (view != null) {
                                    // A null response is reported as order id 0.
                                    view.onOrderCreated(data == null ? 0L : data.getOrderId());
                                }
                            }
                        });

        addSubscription((io.reactivex.disposables.Disposable) subscription);

    }

    /**
     * Lets the anonymous observers reach the current view through the enclosing presenter.
     */
    public static final OrderConfirmView viewOf(OrderPresenter2 p) { return p.getView(); }
}
