package app.screen;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.ConfigBean;
import com.belriza.intl.model.bean.OrderSettle;

import org.jetbrains.annotations.Nullable;

/**
 * View of the payment presenter (app.presenter3.OrderPresenter), used by the order and the VIP
 * payment screens.
 */
public interface OrderView extends MvpView {
    /**
     * payInfo is the signed Alipay request of the order.
     */
    void startAlipay(long orderId, @Nullable String payInfo);

    /**
     * Only a url is passed here, with no order id, unlike startAlipay.
     */
    void openPaypal(@Nullable String url);

    /**
     * null when the configuration could not be loaded.
     */
    void showConfig(@Nullable ConfigBean config);

    /**
     * The credit arrives as text and may be null.
     */
    void showCreditInfo(@Nullable String credit);

    /**
     * The order was paid (or settled without payment); 0 when there is no order to show.
     */
    void showPayResult(long orderId);

    /**
     * settle may be null, and the view decides what to show then.
     */
    void showSettle(@Nullable OrderSettle settle);
}
