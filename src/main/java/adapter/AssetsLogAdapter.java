/*
 * Binds AssetsLogBean entries to item_asset_log rows in a BaseQuickAdapter list, and implementing
 * LoadMoreModule adds the library's load-more paging. One test, whether the entry's type is 1,
 * picks three things together: the amount's sign, the price colour and the account label.
 */
package adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.AssetsLogBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.media.DateFormatter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AssetsLogAdapter extends BaseQuickAdapter<AssetsLogBean, BaseViewHolder> implements LoadMoreModule {
    public AssetsLogAdapter() {
        super(R.layout.item_asset_log, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder,@NotNull AssetsLogBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.mTvTitle, item.getTitle());
        // The entry's time is boxed to a Long and passed to DateFormatter's default date-time
        // formatting.
        holder.setText(R.id.mTvTime, DateFormatter.formatDateTimeDefault(DateFormatter.INSTANCE, Long.valueOf(item.getTime()), null, 2, null));
        // The sign is prepended to the value as it comes. Type 1 with value 50 shows "+50", and
        // any other type with 50 shows "-50".
        holder.setText(R.id.mTvPrice, Intrinsics.stringPlus((item.getType() == 1)?"+":"-", (Object)item.getValue()));
        holder.setTextColor(R.id.mTvPrice, item.getType() == 1 ? Color.parseColor("#405AE3") : Color.parseColor("#212121"));
        // Type 1 takes the in_account string and every other type takes from_account, each
        // followed by a space.
        holder.setText(R.id.mTvLabel, Intrinsics.stringPlus((item.getType() == 1)?this.getContext().getResources().getString(R.string.in_account):this.getContext().getResources().getString(R.string.from_account), " "));
    }
}
