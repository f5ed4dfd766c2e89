/*
 * Binds each option of the single-choice dialog from the item_single_choice layout: the option's
 * name, and an icon that shows whether it is chosen.
 */
package adapter;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SelectItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * The options of a single-choice dialog; each item carries its own selected flag.
 */
public final class SelectAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

    public SelectAdapter() {
        super(R.layout.item_single_choice, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull SelectItem item) {
        holder.setText(R.id.mTvName, item.getName());
        // The icon depends only on the item's own flag, and the adapter keeps no selection. To
        // move the choice, the caller changes the flags on the items and refreshes the list.
        holder.setImageResource(R.id.mIvIcon, item.getSelect() ? R.mipmap.icon_choice_selected : R.mipmap.icon_choice_normal);
    }
}
