package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.UserAddress;

import org.jetbrains.annotations.Nullable;

/**
 * View of the order confirmation (OrderPresenter2): the default delivery address, the settlement
 * of the cart or order, and the id of an order created for a transfer.
 */
public interface OrderConfirmView extends MvpView {
    /**
     * address may be null.
     */
    void onDefaultAddressLoaded(@Nullable UserAddress address);

    /**
     * Totals for the cart or order; settle may be null.
     */
    void onOrderSettled(@Nullable OrderSettle settle);

    void onOrderCreated(long orderId);
}
