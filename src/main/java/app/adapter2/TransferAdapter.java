/*
 * Fills rows of a selectable-user list from TransferBean. Each row gets a name, a duty-and-mobile
 * line, a company, a membership label and a company type, all taken from the bean's own getters
 * and formatters without any branching.
 */
package app.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.TransferBean;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class TransferAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> implements LoadMoreModule {


    public TransferAdapter() {
        super(R.layout.item_select_user_recycler_view, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull TransferBean item) {
        holder.setText(R.id.tvName, item.getUserName());
        holder.setText(R.id.tvDutyAndPosition, item.showDutyAndMobile());
        holder.setText(R.id.tvCompany, item.getCompanyName());
        holder.setText(R.id.tvJdCode, item.showVipName());
        holder.setText(R.id.tvCompanyType, item.showCompanyType());
    }
}
