/*
 * Binds each CartItem to one item_mall_cart row, filling the name, type text, price with its unit,
 * and count from the item.
 */
package g7;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.CartItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

/**
 * The SKU lines of one product on the order confirmation: name, type, unit price and count.
 */
public final class MallCartAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    public MallCartAdapter() {
        super(R.layout.item_mall_cart, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CartItem item) {
        holder.setText(R.id.tvName, item.getGoodsSkuName());
        holder.setText(R.id.tvText, item.getTypeName(getContext().getResources()));
        BigDecimal price = item.getUnitPrice();
        // A null price shows as "$0"; toPlainString keeps prices out of exponent form, and the
        // unit text follows the number.
        holder.setText(R.id.tvPrice, "$" + (price == null ? "0" : price.toPlainString()) + item.getUnitDisplay(getContext().getResources()));
        // stripTrailingZeros drops a fractional zero, and toPlainString keeps the result plain: 10
        // gives "x10", not "x1E+1", and 2.50 gives "x2.5".
        holder.setText(R.id.total_num, "x" + BigDecimal.valueOf(item.getCount()).stripTrailingZeros().toPlainString());
    }
}
