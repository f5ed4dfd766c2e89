package app.presenter5;

import com.belriza.intl.model.bean.OrderCreate;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.UserAddress;

import db.DbHelper;

import app.api.ApiFacade;

import io.reactivex.f_2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.mvp.BasePresenter;

import app.common.ErrorObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

import app.rx.RxExtensKt;

import ui.OrderView2;

/**
 * Presenter for order settlement, repayment, default address lookup and order creation.
 */
public final class OrderPresenter2 extends BasePresenter<OrderView2> {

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
     * Builds the settlement request. payType is always 0.
     */
    public void settleShopCar(int applyIntegral, int pickingUpType, @Nullable String addressId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("useIntegral", applyIntegral);
        map.put("payType", 0);

        // When addressId is null the key is left out entirely, not sent with a null value.
        if (addressId != null) {
            map.put("addressId", addressId);
        }
        map.put("pickingUpType", pickingUpType);


        // No loading indicator is shown. The view hears only on success, through onOrderSettled.
        f_2 invoke = RxExtensKt.handleResult(RxExtensKt.prepare(httpService.settleCart(map), 0L, 1, null));

        ra.b_2 subscription =
                invoke
                        .M(new ErrorObserver<OrderSettle>(this.getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable OrderSettle data) {
                                OrderView2 view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                if (view != null) {
                                    view.onOrderSettled(data);
                                }
                            }
                        });

        addSubscription((i8.b_2) subscription);

    }

    /**
     * The address may be null even on success.
     */
    public void loadDefaultAddress() {
        f_2 invoke = RxExtensKt.handleResult(RxExtensKt.prepare(httpService.getDefaultUserAddress(), 0L, 1, null));
        ra.b_2 subscription = invoke
                .M(new ErrorObserver<UserAddress>(this.getView(), null, false, 6, null) {
                    @Override
                    public void onNext(@Nullable UserAddress data) {
                        OrderView2 view = OrderPresenter2.viewOf(OrderPresenter2.this);
                        if (view != null) {
                            view.onDefaultAddressLoaded(data);
                        }
                    }

                    // Replaces the inherited onError without calling it, so a failure reaches the
                    // view only as a null address. The view cannot tell that apart from having no
                    // default address.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        OrderView2 view = OrderPresenter2.viewOf(OrderPresenter2.this);
                        if (view != null) {
                            view.onDefaultAddressLoaded(null);
                        }
                    }
                });

        addSubscription((i8.b_2) subscription);

    }

    /**
     * Same request as settleShopCar for an existing order, plus terminalType 2 and orderMainId.
     * Unlike addressId, a null orderId is still put into the map, as a null value.
     */
    public void repayShopCarOrder(int applyIntegral, int pickingUpType, @Nullable String addressId, @Nullable String orderId) {
        

                Map<String, Object> map = new HashMap<>();
                map.put("terminalType", 2);
                map.put("orderMainId", orderId);
                map.put("useIntegral", applyIntegral);
                map.put("payType", 0);

                if (addressId != null) {
                    map.put("addressId", addressId);
                }

                map.put("pickingUpType", pickingUpType);


                // The result is reported through onOrderSettled, the same callback used for a
                // fresh settlement.
                f_2 invoke = RxExtensKt.handleResult(RxExtensKt.prepare(httpService.settleCartRepay(map), 0L, 1, null));

                ra.b_2 subscription =
                        invoke
                                .M(new ErrorObserver<OrderSettle>(this.getView(), null, false, 6, null) {
                                    @Override
                                    public void onNext(@Nullable OrderSettle data) {
                                        OrderView2 view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                        if (view != null) {
                                            view.onOrderSettled(data);
                                        }
                                    }
                                });

                addSubscription((i8.b_2) subscription);
    }

    public void createOrder(@NotNull HashMap<String, Object> map) {
        f_2 invoke = RxExtensKt.handleResult(RxExtensKt.prepare(httpService.createOrder(map), 0L, 1, null));

        // Creation shows the default loading indicator, unlike settlement and the address lookup.
        f_2 invoke2 = BasePresenter.showLoadingDefault(this, invoke, null, null, false, 7, null);

        ra.b_2 subscription =
                invoke2
                        .M(new ErrorObserver<OrderCreate>(this.getView(), null, false, 6, null) {
                            @Override
                            public void onNext(@Nullable OrderCreate data) {
                                OrderView2 view = OrderPresenter2.viewOf(OrderPresenter2.this);
                                if (view != null) {
                                    // A null result is passed as order id 0, so the view must read
                                    // 0 as no order.
                                    view.onOrderCreated(data == null ? 0L : data.getOrderId());
                                }
                            }
                        });

        addSubscription((i8.b_2) subscription);

    }

    /**
     * Static accessor the anonymous observers use to reach the current view.
     */
    public static final OrderView2 viewOf(OrderPresenter2 p) { return p.getView(); }
}
