package app.product.ui;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The hot cities grid of AddressHotView: one name per cell.
 */
public final class AddressHotAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressHotAdapter() {
        // Null starts the grid empty; the cities arrive later through refreshData.
        super(R.layout.item_list_text, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AddressBean item) {
        // The label comes from showName with the adapter's context, not from a stored text field.
        holder.setText(R.id.tvText, item.showName(getContext()));
    }

    /**
     * Replaces the shown cities; null shows none.
     */
    public final void refreshData(@Nullable List<AddressBean> list) {
        setList(list);
    }
}
