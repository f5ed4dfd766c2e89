/*
 * Shows each SKU as a rounded picture with its number, and marks at most the SKUs whose id equals
 * that of the selected field. selectSku sets the chosen SKU and quantity together, while
 * updateCount changes only the quantity. Both redraw every row, so the new state reaches all bound
 * views.
 */
package adapters;

import android.widget.ImageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SkuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.rx.ImageLoadUtilsKt;

import java.math.BigDecimal;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The colours (SKUs) of a fabric: picture and colour number; the chosen one is framed and shows
 * the chosen quantity.
 */
public final class SkuColorAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {
    @Nullable
    private SkuBean selected;
    private double count;

    public SkuColorAdapter() {
        super(R.layout.item_sku_color, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SkuBean item) {
        ImageLoadUtilsKt.loadRoundedImage((ImageView) holder.getView(R.id.mIvImg), getContext(), item.getImg(), 4);
        holder.setText(R.id.tv_name, item.getNo());
        // Matching is by id, not by reference, so the mark survives a reload that brings new
        // SkuBean objects. A null selection marks none, and Objects.equals also treats two null
        // ids as equal.
        boolean isSelected = selected != null && Objects.equals(selected.getId(), item.getId());
        holder.getView(R.id.mIvImg).setSelected(isSelected);
        holder.setGone(R.id.tv_tag, !isSelected);
        // The text is set on every row, though only the chosen row shows it. For example, 2.50
        // shows as 2.5, and 100.0 shows as 100 instead of the 1E+2 that stripTrailingZeros alone
        // prints.
        holder.setText(R.id.tv_tag, BigDecimal.valueOf(count).stripTrailingZeros().toPlainString());
    }

    public final void selectSku(@Nullable SkuBean sku, double count) {
        this.selected = sku;
        this.count = count;
        // The whole list is redrawn because the previously chosen row has to lose its frame as
        // well.
        notifyDataSetChanged();
    }

    /**
     * The quantity shown on the chosen colour.
     */
    public final void updateCount(double count) {
        this.count = count;
        notifyDataSetChanged();
    }
}
