package com.belriza.intl.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SelectItem;
import com.belriza.intl.model.bean.UserAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 功能描述：配送方式选择
 * </p>
 *
 */
final class DeliverySelectCallback extends Lambda implements Function1 {
    /**
     * The screen whose delivery choice, address and settlement this callback updates.
     */
    final OrderConfirmActivity activity;

    @Override
    public Object invoke(Object selected) {
        onSelected((SelectItem) selected);
        return Unit.INSTANCE;
    }

    /**
     * Types 1 and 3 need a delivery address: the default address is loaded, and onDefaultAddressLoaded then
     * settles again. Any other type hides the address card and clears the address before settling,
     * so no address id is sent.
     */
    public final void onSelected(@NotNull SelectItem selectItem) {
        OrderConfirmActivity.accessSetPickingUpItem(this.activity, selectItem);
        SelectItem item = OrderConfirmActivity.accessPickingUpItem(this.activity);
        ((TextView) this.activity.findCachedViewById(R.id.mTvDeliveryType)).setText(item == null ? null : item.getName());
        if (selectItem.getNo() != 1 && selectItem.getNo() != 3) {
            ((ConstraintLayout) this.activity.findCachedViewById(R.id.mLayoutAddress)).setVisibility(View.GONE);
            OrderConfirmActivity.accessSetAddress(this.activity, (UserAddress)null);
            OrderConfirmActivity.accessLoadSettle(this.activity);
        } else {
            OrderConfirmActivity.accessPresenter(this.activity).loadDefaultAddress();
            ((ConstraintLayout) this.activity.findCachedViewById(R.id.mLayoutAddress)).setVisibility(View.VISIBLE);
        }
    }

    DeliverySelectCallback(OrderConfirmActivity activity) {
        super(1);
        this.activity = activity;
    }
}
