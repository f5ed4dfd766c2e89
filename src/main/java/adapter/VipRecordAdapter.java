/*
 * Binds membership purchase records to item_vip_record rows with load-more paging. Each row shows
 * the package name, the amount, the payment date with a success note, and a validity period.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.VipRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class VipRecordAdapter extends BaseQuickAdapter<VipRecordBean, BaseViewHolder> implements LoadMoreModule {
    public VipRecordAdapter() {
        super(R.layout.item_vip_record, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder,@NotNull VipRecordBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.mTvTitle, item.getPackageName());
        // The amount is appended as given after a "$" sign, with no formatting or rounding.
        holder.setText(R.id.mTvPrice, Intrinsics.stringPlus("$", (Object)item.getOrderAmount()));
        // The payment date and the period's start come from different fields, payTime and
        // createTime, both formatted by Joda as year.month.day.
        String payDate = (new DateTime(item.getPayTime())).toString("yyyy.MM.dd");
        holder.setText(R.id.mTvStatus, Intrinsics.stringPlus(payDate, "支付成功"));
        String startDate = (new DateTime(item.getCreateTime())).toString("yyyy.MM.dd");
        DateTime createTime = new DateTime(item.getCreateTime());
        // The period runs from the creation date to that date plus packageOffsetDay days, so an
        // offset of 30 ends thirty days after creation.
        holder.setText(R.id.mTvTime, "有效期：" + startDate + '-' + createTime.plusDays(item.getPackageOffsetDay()).toString("yyyy.MM.dd"));
    }
}
