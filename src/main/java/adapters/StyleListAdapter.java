package adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.GoodsFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Left column of the catalogue filter dialog: the fabric styles, the one whose filters are in view
 * highlighted.
 */
public final class StyleListAdapter extends BaseQuickAdapter<FabricStyle, BaseViewHolder> {
    @Nullable
    private String selectedName;

    public StyleListAdapter() {
        super(R.layout.item_filter_style, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull FabricStyle item) {
        TextView name = holder.getView(R.id.tvName);
        name.setText(item.getName());
        // Selection is by name, so every style carrying the selected name is highlighted.
        boolean selected = Objects.equals(item.getName(), selectedName);
        name.setTextColor(selected ? Color.parseColor("#405AE3") : Color.parseColor("#222222"));
        name.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
    }

    /**
     * Highlights the style the filter belongs to; null keeps the current one.
     */
    public final void selectByFilter(@Nullable GoodsFilter filter) {
        // An unchanged style returns early, so the whole list is not redrawn when the highlighted
        // style has not moved.
        if (filter == null || Objects.equals(filter.getParentName(), selectedName)) {
            return;
        }
        selectedName = filter.getParentName();
        notifyDataSetChanged();
    }
}
