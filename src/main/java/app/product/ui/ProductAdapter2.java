/*
 * Binds ProductBean items to a row showing the name, the code, a dollar-prefixed price and a small
 * cover image with rounded top corners.
 */
package app.product.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.rx.ImageLoadUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.ProductBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter2 extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public ProductAdapter2() {
        super(R.layout.item_list_video, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvCode, item.getJdCode());
        // stringPlus appends the price to "$", so a null price shows as "$null".
        holder.setText(R.id.tvPrice, Intrinsics.stringPlus("$", item.getPrice()));

        ImageView itemCover = holder.getView(R.id.ivCover);
        // Loads the mini image, not a full-size one, and passes the value 8 to the top-rounded
        // loader.
        ImageLoadUtilsKt.loadTopRoundedImage(itemCover, getContext(), item.getMiniImg(), 8);
    }
}
