package adapters;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.GoodsFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Right column of the catalogue filter dialog: every filter value, grouped by style; the first
 * value of a group shows the style name above it.
 */
public final class FilterListAdapter extends BaseQuickAdapter<GoodsFilter, BaseViewHolder> {

    public FilterListAdapter() {
        super(R.layout.item_filter_value, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull GoodsFilter item) {
        holder.setText(R.id.tvTitle, item.getParentName());
        // The style name is set on every row but shown only where showParent is true, so a
        // recycled row never shows a stale heading.
        holder.setGone(R.id.tvTitle, !item.getShowParent());
        holder.setText(R.id.tvName, item.getName());
        holder.setImageResource(R.id.mIvCheck, item.getSelect() ? R.mipmap.icon_choice_selected : R.mipmap.icon_choice_normal);
    }

    /**
     * Position of the first filter of the named style, or null when it has none.
     */
    @Nullable
    public final Integer positionOfStyle(@Nullable String styleName) {
        // Returns the first match, so each style's filters must sit together for this to point at
        // the head of the group. A null name matches items whose parent name is null.
        List<GoodsFilter> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (Objects.equals(data.get(i).getParentName(), styleName)) {
                return i;
            }
        }
        return null;
    }
}
