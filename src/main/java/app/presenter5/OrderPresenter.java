package app.presenter5;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;

import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.http.response.Data;

import contract.OrderView;

import db.DbHelper;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pref.PrefHelper;

/**
 * Loads the order list and the order detail, cancels (closes) unpaid orders, confirms the receipt
 * of shipped ones and looks up the user's salesperson to contact.
 */
public final class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * The only injected helper kept; every request below goes through it.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public OrderPresenter(@NotNull PrefHelper prefHelper, @NotNull DbHelper dbHelper, @NotNull ApiFacade httpHelper) {
        super();
        this.httpHelper = httpHelper;
    }

    /**
     * One page of orders of a status tab (0 for all); source, when given, is the company whose
     * orders are listed.
     */
    public void loadOrders(int orderType, int pageNo, int pageSize, @Nullable String source) {
        // Request parameters of one page. When source is null, companyId is left out entirely
        // rather than sent empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", orderType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (source != null) {
            map.put("companyId", source);
        }
        // Unlike the detail and action calls, this request is not wrapped in showLoading, so
        // paging and refreshing show no loading dialog.
        Flowable<Data<Order>> flowable = RxExtensKt.handleResultList(
                RxExtensKt.delayOnMainThread(httpHelper.listOrders(map), 0L));
        Disposable disposable = flowable.subscribeWith(new ErrorObserver<Data<Order>>(getView(), null, false) {
            @Override
            public void onNext(@Nullable Data<Order> result) {
                // The view is read again when the result arrives, since it may be gone by then; in
                // that case the page is dropped.
                OrderView view = OrderPresenter.this.getView();
                if (view != null) {
                    view.showOrderData(result);
                }
            }
        });
        // Kept with the base presenter's other subscriptions rather than held here.
        addSubscription(disposable);
    }

    public void loadOrderDetail(@NotNull String orderId) {
        Flowable<Order> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getOrderInfo(orderId), 0L));
        // Same pattern as loadOrders, plus showLoading around the request.
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<Order>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Order result) {
                        OrderView view = OrderPresenter.this.getView();
                        if (view != null) {
                            view.showOrderInfo(result);
                        }
                    }
                });
        addSubscription(disposable);
    }

    public void cancelOrder(long orderId) {
        // The API takes the id as text; for example 1024 is sent as "1024".
        changeOrder(httpHelper.closeOrder(String.valueOf(orderId)));
    }

    /**
     * The list's "contact your salesperson" dialog: shows the salesperson's number to call.
     */
    public void deleteOrder() {
        Flowable<SalerInfo> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getMySalerInfo(), 0L));
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<SalerInfo>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable SalerInfo result) {
                        OrderView view = OrderPresenter.this.getView();
                        if (view != null) {
                            view.showSalerInfo(result);
                        }
                    }
                });
        addSubscription(disposable);
    }

    /**
     * The detail screen's dialog for a shipped order (OrderButtonBinder's highlighted button):
     * confirms its receipt.
     */
    public void deleteOrder(long orderId) {
        changeOrder(httpHelper.confirmOrder(String.valueOf(orderId)));
    }

    /**
     * The list's dialog for a shipped order, as deleteOrder(id) for the detail screen.
     */
    public void returnOrder(long orderId) {
        changeOrder(httpHelper.confirmOrder(String.valueOf(orderId)));
    }

    /**
     * The list's cancel dialog, as cancelOrder for the detail screen.
     */
    public void confirmOrder(long orderId) {
        changeOrder(httpHelper.closeOrder(String.valueOf(orderId)));
    }

    /**
     * The detail screen's "contact your salesperson" dialog, as deleteOrder() for the list.
     */
    public void confirmReceipt() {
        // Same request and same view callback as deleteOrder().
        deleteOrder();
    }

    /**
     * Shared by the close and confirm actions. The response body is never read; on success the
     * view is only asked to reloadOrder.
     */
    private void changeOrder(@NotNull Flowable<com.belriza.intl.model.http.response.HttpResponse<Object>> request) {
        Flowable<Object> flowable = RxExtensKt.handleResult(RxExtensKt.delayOnMainThread(request, 0L));
        Disposable disposable = showLoading(flowable, null, null, false)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object result) {
                        OrderView view = OrderPresenter.this.getView();
                        // No view means nothing is reloaded, and the change is not shown until the
                        // screen loads again.
                        if (view != null) {
                            view.reloadOrder();
                        }
                    }
                });
        addSubscription(disposable);
    }
}
