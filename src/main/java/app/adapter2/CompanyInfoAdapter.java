/*
 * Binds CompanyInfoBean records to rows of a paged company list. Name, membership label, category,
 * code and creation date are written directly. The JD code row is collapsed when it has no value.
 * The integral, version and credit amounts are written as text, with an error string in place of
 * the credit amount when it did not load.
 */
package app.adapter2;

import android.content.res.Resources;
import android.text.TextUtils;

import app.rx.FormatUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.CompanyInfoBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class CompanyInfoAdapter extends BaseQuickAdapter<CompanyInfoBean, BaseViewHolder> implements LoadMoreModule {


    public CompanyInfoAdapter() {
        super(R.layout.item_my_company_info_recycler_view, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CompanyInfoBean item) {
        holder.setText(R.id.tvName, item.getName());
        Resources resources = getContext().getResources();
        holder.setText(R.id.tvCompanyType, item.showVipName(resources));
        Resources resources2 = getContext().getResources();
        holder.setText(R.id.tvCompanyCategory, item.showCompanyType(resources2));
        holder.setText(R.id.tvCompanyCode, item.getCode());
        // This uses the Kotlin default-argument bridge, so the formatter's default is used for the
        // argument that is not given.
        holder.setText(R.id.tvCreateDate, FormatUtilsKt.formatTimestamp$default(item.getCreateTime(), null, 1, null));
        // TextUtils.isEmpty is true for both null and "", so either value hides tvJdCode, and the
        // else branch re-hides it on recycled rows.
        if (!TextUtils.isEmpty(item.getJdCode())) {
            holder.setGone(R.id.tvJdCode, false);
            holder.setText(R.id.tvJdCode, item.getJdCode());
        } else {
            holder.setGone(R.id.tvJdCode, true);
        }
        // String.valueOf turns these numbers into display text, for example 1500 becomes "1500".
        holder.setText(R.id.tvIntegralAmount, String.valueOf(item.getIntegral()));
        holder.setText(R.id.tvVersionAmount, String.valueOf(item.getVersionAmount()));
        // areEqual compares against a boxed true, so a null load flag falls to the error string
        // just as false does, and the credit amount is shown only when the flag is exactly true.
        holder.setText(R.id.tvCreditAmount, Intrinsics.areEqual(item.getLoadCreditAmount(), true) ? String.valueOf(item.getCreditAmount()) : getContext().getResources().getString(R.string.load_credit_amount_error));
    }
}
