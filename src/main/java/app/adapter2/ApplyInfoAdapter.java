/*
 * Binds each ApplyInfo record to one row of item_apply_recycler_view in a BaseQuickAdapter list
 * that also offers load-more paging. For each row, convert fills in the title, the codes, the
 * company details and a formatted creation time. It then writes and colours the audit-status label
 * from one resource-aware call, and shows the cancel area only when the item's status check
 * passes.
 */
package app.adapter2;

import android.content.res.Resources;
import android.graphics.Color;

import app.rx.FormatUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInfo;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class ApplyInfoAdapter extends BaseQuickAdapter<ApplyInfo, BaseViewHolder> implements LoadMoreModule {


    public ApplyInfoAdapter() {
        // Passing null as the data list starts the adapter empty, so rows appear only once items
        // are supplied to it later.
        super(R.layout.item_apply_recycler_view, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull ApplyInfo item) {
        Resources resources = getContext().getResources();
        holder.setText(R.id.tvApplyTitle, item.parseApplyTitle(resources));
        holder.setText(R.id.tvJdCode, item.getJdCode());
        holder.setText(R.id.tvCompanyName, item.getCompanyName());
        Resources resources3 = getContext().getResources();
        holder.setText(R.id.tvCompanyVip, item.showCompanyVip(resources3));
        Resources resources2 = getContext().getResources();
        holder.setText(R.id.tvCompanyType, item.showCompanyType(resources2));
        holder.setText(R.id.tvApplyCode, item.getCompanyCode());
        // This goes through the Kotlin default-argument bridge, so the function's own default
        // applies for the omitted argument instead of the null passed here.
        holder.setText(R.id.tvApplyTime, FormatUtilsKt.formatTimestamp$default(item.getCreateTime(), null, 1, null));
        Resources resources4 = getContext().getResources();
        // showAuditStatus returns a pair: first is the label text, second is a colour string that
        // Color.parseColor must accept, or it throws IllegalArgumentException.
        holder.setText(R.id.tvApplyStatus, item.showAuditStatus(resources4).getFirst());
        Resources resources5 = getContext().getResources();
        holder.setTextColor(R.id.tvApplyStatus, Color.parseColor(item.showAuditStatus(resources5).getSecond()));
        // Both branches set visibility because rows are recycled, so a cancel area shown for one
        // item must be hidden again for the next.
        if (item.checkStatus()) {
            holder.setGone(R.id.llCancel, false);
        } else {
            holder.setGone(R.id.llCancel, true);
        }
    }
}
