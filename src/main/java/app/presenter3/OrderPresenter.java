/*
 * Drives order and payment screens: it loads config and credit info, creates and repays orders,
 * settles shop carts and recharges VIP. Each of these runs a network Flowable and passes the
 * result to the attached view. Created and repaid orders go through handlePayResult. It stores the
 * order id, then, by pay type, starts Alipay, opens a PayPal page, hands WeChat data to WechatPay
 * or shows the result at once. attachView subscribes to PayEvent on the event bus, and WeChat and
 * PayPal events later show the result using an id from the event or the stored orderId. If the
 * event subscription errors, it registers itself again.
 */
package app.presenter3;

import android.text.TextUtils;

import app.api.ApiFacade;
import db.DbHelper;
import data.PayEvent;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.screen.OrderView;
import app.common.ErrorObserver;
import app.common.EventBus;
import app.common.WechatPay;

import com.blankj.utilcode.util.AppUtils;
import com.belriza.intl.model.bean.ConfigBean;
import com.belriza.intl.model.bean.EventEnum;
import com.belriza.intl.model.bean.H5PayResult;
import com.belriza.intl.model.bean.OrderCreate;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.VipOrderBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderPresenter extends BasePresenter<OrderView> {

    private final ApiFacade httpHelper;
    /**
     * Id of the last order passed to handlePayResult, or 0 when that order was null. WX_PAY events
     * always use it, and PAYPAL_PAY events use it when their own data has no order id.
     */
    private long orderId;

    @Inject
    public OrderPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper,
                          @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public void attachView(@NotNull OrderView view) {
        super.attachView(view);
        // Pay events are only listened for once a view is attached.
        registerPayEvents();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private void handlePayResult(int payType, OrderCreate order) {
        // Stored before dispatching because, for WeChat and possibly PayPal, the result arrives
        // later as a PayEvent that reads this id.
        orderId = order == null ? 0 : order.getOrderId();
        if (payType == 3) {
            OrderView viewOrNull = getView();
            if (viewOrNull != null) {
                viewOrNull.startAlipay(order != null ? order.getOrderId() : 0, order != null ? order.getAlipayReqString() : null);
            }
        } else if (payType == 10) {
            OrderView viewOrNull = getView();
            if (viewOrNull != null) {
                viewOrNull.openPaypal(order != null ? order.getPaypalH5String() : null);
            }
        } else if (payType == 2) {
            // The WeChat branch never calls the view. The result is shown when a WX_PAY event
            // arrives, using the stored orderId. A null order or null pay data starts nothing.
            if (order != null) {
                OrderCreate.PayData payData = order.getAppUniOrderInfo();
                if (payData != null) {
                    WechatPay.INSTANCE.pay(payData);
                }
            }
        } else {
            // Any other pay type shows the result right away, e.g. type 1 with order id 42 calls
            // showPayResult(42). A null order gives 0.
            OrderView viewOrNull = getView();
            if (viewOrNull != null) {
                viewOrNull.showPayResult(order != null ? order.getOrderId() : 0);
            }
        }

    }

    private void registerPayEvents() {
        // ErrorObserver gets a null view here, since no single screen owns this long-lived event
        // stream.
        org.reactivestreams.Subscriber subscription = RxExtensKt.delayOnMainThread(EventBus.INSTANCE.getInstance().observeEvents(PayEvent.class),
                0L)
                .subscribeWith(new ErrorObserver<PayEvent>(null, null, false, 6, null) {

                    @Override
                    public void onNext(@Nullable PayEvent t) {
                        Long orderId = null;
                        // Only WX_PAY and PAYPAL_PAY continue; a null event or any other type
                        // returns without touching the view.
                        Enum<EventEnum> keyEnum = t == null ? null : t.getType();
                        if (keyEnum == EventEnum.WX_PAY) {
                            orderId = getOrderId();
                        } else if (keyEnum == EventEnum.PAYPAL_PAY) {
                            Object T = t != null ? t.getData() : null;
                            // Data that is not an H5PayResult counts as null. Then
                            // TextUtils.isEmpty(null) is true and the stored orderId is used.
                            H5PayResult payResult = T instanceof H5PayResult ? (H5PayResult) T
                                    : null;
                            if (!TextUtils.isEmpty(payResult == null ? null : payResult.getOrderId()))
                                orderId = payResult == null ? null : payResult.parseID();
                            else orderId = getOrderId();
                        } else return;
                        OrderView viewOrNull = getViewOrNull(OrderPresenter.this);
                        if (viewOrNull == null) return;
                        // A null id, as when parseID returns null, is shown as 0.
                        viewOrNull.showPayResult(orderId == null ? 0 : orderId);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Subscribe again so later pay events are still received
                        onEventError(OrderPresenter.this);
                    }

                });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public final static void onEventError(OrderPresenter holder) {
        holder.registerPayEvents();
    }

    public final static OrderView getViewOrNull(OrderPresenter holder) {
        return holder.getView();
    }

    public void loadConfig() {
        // The current app version name is sent, so the config fetched is for this build.
        final String versionName = AppUtils.getAppVersionName();
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.getAndroidConfig(versionName), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        flowable = showLoading$default(this, flowable, null, null, false, 7, null);

        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<ConfigBean>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable ConfigBean configBean) {
                OrderView viewOrNull = getViewOrNull(OrderPresenter.this);
                if (viewOrNull != null) {
                    viewOrNull.showConfig(configBean);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                OrderView viewOrNull = getViewOrNull(OrderPresenter.this);
                // After the base error handling, the view still gets showConfig(null), the same
                // call a success with no body would make, so the view must accept null in both
                // cases.
                if (viewOrNull != null) {
                    viewOrNull.showConfig(null);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * payType is kept for the callback and picks the branch in handlePayResult once the order is
     * created.
     */
    public void createOrder(final int payType, @NotNull final HashMap<String, Object> map) {
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.createOrder(map), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        flowable = showLoading$default(this, flowable, null, null, false, 7, null);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<OrderCreate>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable OrderCreate order) {
                handlePayResult(payType, order);
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public void loadCreditInfo() {
        // Unlike order creation, this runs without the loading wrapper, and the credit info
        // reaches the view as a plain string.
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.getCreditInfo(null), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<String>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable String pay) {
                OrderView view = getViewOrNull(OrderPresenter.this);
                if (view != null) {
                    view.showCreditInfo(pay);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public final long getOrderId() {
        return this.orderId;
    }

    /**
     * Same path as createOrder: the response goes through handlePayResult, so orderId is replaced
     * and the pay flow for payType starts.
     */
    public void repayOrder(final int payType, @NotNull final HashMap<String, Object> map) {
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.repayOrder(map), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        flowable = showLoading$default(this, flowable, null, null, false, 7, null);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<OrderCreate>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable OrderCreate pay) {
                handlePayResult(payType, pay);
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * Builds the repay request. Example: integral 0, type 1, no address, pay 3, order "A1" gives
     * orderMainId A1, terminalType 2, useIntegral 0, payType 3 and pickingUpType 1. addressId is
     * added only when non-null, and the settlement goes to showSettle.
     */
    public void repayShopCart(int integral, int pickingUpType, @Nullable String addressId,
                              int payType, @Nullable String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderMainId", orderId);
        map.put("terminalType", 2);
        map.put("useIntegral", integral);
        map.put("payType", payType);
        if (addressId != null) {
            map.put("addressId", addressId);
        }
        map.put("pickingUpType", pickingUpType);
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.settleCartRepay(map), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<OrderSettle>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable OrderSettle data) {
                OrderView view = getViewOrNull(OrderPresenter.this);
                if (view != null) {
                    view.showSettle(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    /**
     * Same map as repayShopCart without orderMainId and terminalType, sent to the settle endpoint
     * instead of the repay one.
     */
    public void settleShopCart(int integral, int pickingUpType, @Nullable String addressId, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("useIntegral", integral);
        map.put("payType", payType);
        if (addressId != null) {
            map.put("addressId", addressId);
        }
        map.put("pickingUpType", pickingUpType);
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.settleCart(map), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<OrderSettle>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable OrderSettle data) {
                OrderView view = getViewOrNull(OrderPresenter.this);
                if (view != null) {
                    view.showSettle(data);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

    public void rechargeVip(@NotNull HashMap<String, Object> map) {
        Flowable flowable = RxExtensKt.delayOnMainThread(httpHelper.rechargeVip(map), 0L);
        flowable = RxExtensKt.handleResult(flowable);
        flowable = showLoading$default(this, flowable, null, null, false, 7, null);
        org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new ErrorObserver<VipOrderBean>(getView(), null, false, 6, null) {

            @Override
            public void onNext(@Nullable VipOrderBean data) {
                // The returned VipOrderBean is not read; the view always gets showPayResult(0) on
                // success.
                OrderView view = getViewOrNull(OrderPresenter.this);
                if (view != null) {
                    view.showPayResult(0);
                }
            }
        });
        addSubscription((io.reactivex.disposables.Disposable) subscription);
    }

}
