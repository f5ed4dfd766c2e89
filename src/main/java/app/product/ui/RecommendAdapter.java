/*
 * Binds one product per cell, with the cell data set by the caller through the adapter's list
 * methods; each cell loads the product's mini image and fills in its name and price.
 */
package app.product.ui;

import android.widget.ImageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.rx.ImageLoadUtilsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The horizontal "recommended for you" row of the home screen: picture, name and price.
 */
public final class RecommendAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ProductBean item) {
        // Only the top corners of the mini image are rounded, with 8 passed as the amount; the
        // view is cast to ImageView, so iv_product in the layout must be one.
        ImageLoadUtilsKt.loadTopRoundedImage((ImageView) holder.getView(R.id.iv_product), getContext(), item.getMiniImg(), 8);
        holder.setText(R.id.tv_name, item.getName());
        // The price is turned into text with String.valueOf before it is put into the
        // text_price_title format string.
        holder.setText(R.id.tv_price, getContext().getResources().getString(R.string.text_price_title, String.valueOf(item.getPrice())));
    }
}
