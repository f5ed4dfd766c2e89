/*
 * Binds each Carts entry of one order to a row of item_order_main_sku: its mini image through
 * loadImage, its display name, and an "x" count of its cart lines.
 */
package g7;

import android.widget.ImageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Carts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.rx.ImageLoadUtilsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The products of one order in the order list: picture, name and how many SKU lines it has.
 */
public final class OrderMainSkuAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {

    public OrderMainSkuAdapter() {
        // Starts with no data, so no rows show until a list is set on the adapter.
        super(R.layout.item_order_main_sku, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        ImageLoadUtilsKt.loadImage((ImageView) holder.getView(R.id.product_image), getContext(), item.getGoodsMiniImg());
        holder.setText(R.id.product_title, item.showName());
        List<?> skus = item.getMallCartVos();
        // A null line list shows "x0"; a list of three lines shows "x3".
        holder.setText(R.id.total_num, "x" + (skus == null ? 0 : skus.size()));
    }
}
