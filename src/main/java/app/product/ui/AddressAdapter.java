/*
 * Binds each AddressBean to a row with a single text view, showing the name the bean builds from
 * the adapter's context.
 */
package app.product.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_list_text, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AddressBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The shown text comes from showName with the adapter's context, so the bean decides which
        // form of the name appears.
        holder.setText(R.id.tvText, item.showName(getContext()));
    }
}
