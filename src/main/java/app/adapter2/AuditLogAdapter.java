/*
 * Renders one audit-log stage per row, with the stage title and a status description. The status
 * is coloured red for status 2 and blue otherwise. An audit-time line is shown only when the
 * status is not 0.
 */
package app.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.rx.FormatUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.AuditLog;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AuditLogAdapter extends BaseQuickAdapter<AuditLog, BaseViewHolder> {


    public AuditLogAdapter() {
        super(R.layout.item_audit_log_recycler_view, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull AuditLog item) {
        holder.setText(R.id.tvStageTitle, item.getStageTitle());
        holder.setText(R.id.tvStatus, item.getStatusDesc());
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        tvStatus.setText(item.getStatusDesc());
        // Status 2 yields "#C02723"; any other value, including 0 and 1, yields "#405AE3".
        tvStatus.setTextColor(Color.parseColor(item.getStatus() == 2 ? "#C02723" : "#405AE3"));
        TextView tvFinishDate = (TextView) holder.getView(R.id.tvFinishDate);
        // Visibility is set in both branches because recycled rows keep the last state. For
        // example, status 1 shows the apply_reason string plus a full-width colon plus the audit
        // time as yyyy-MM-dd HH:mm:ss.
        if (item.getStatus() != 0) {
            tvFinishDate.setVisibility(View.VISIBLE);
            tvFinishDate.setText(getContext().getResources().getString(R.string.apply_reason) + "：" + FormatUtilsKt.formatTimestamp(item.getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvFinishDate.setVisibility(View.GONE);
        }
    }
}
