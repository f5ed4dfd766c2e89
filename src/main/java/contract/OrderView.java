package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

/**
 * View of the order list and detail (app.presenter5.OrderPresenter).
 */
public interface OrderView extends MvpView {
    /**
     * salerInfo may be null.
     */
    void showSalerInfo(@Nullable SalerInfo salerInfo);

    void showOrderInfo(@Nullable Order order);

    /**
     * One page of orders for the list screen.
     */
    void showOrderData(@Nullable Data<Order> data);

    /**
     * An order was changed (cancelled, closed, received): the screen loads it again.
     */
    void reloadOrder();
}
