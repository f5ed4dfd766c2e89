/*
 * List adapter that binds each ItemPay to a pay_item row: logo, name, hint title and hint, plus a
 * paySelect icon that getSelect switches between the black selected and unselected drawables.
 */
package pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.ItemPay;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PayMethodAdapter extends BaseQuickAdapter<ItemPay, BaseViewHolder> {

    public PayMethodAdapter() {
        // Passing null starts the adapter with no data.
        super(R.layout.pay_item, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder,@NotNull ItemPay item) {
        // A null holder or item throws before any view is touched.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setImageResource(R.id.payLogo, item.getLogo());
        holder.setText(R.id.payName, item.getName());
        holder.setText(R.id.hintTitle, item.getHintTitle());
        holder.setText(R.id.payHint, item.getHint());
        ((ImageView) holder.getView(R.id.paySelect)).setImageResource(item.getSelect() ? R.drawable.pay_select_black : R.drawable.pay_un_select_black);
    }


}
