/*
 * Binds UserAddress entries to item_address rows, showing the location, the detail address, the
 * showName text and a default-address tip.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserAddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserAddressAdapter extends BaseQuickAdapter<UserAddress, BaseViewHolder> {
    public UserAddressAdapter() {
        super(R.layout.item_address, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull UserAddress item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.mTvAddress, item.getLocationAddress());
        // setGone hides the default tip only when isDefault is 0, and any other value, such as 1,
        // shows it.
        holder.setGone(R.id.mTVDefaultTip, item.isDefault() == 0);
        holder.setText(R.id.mtvDetailAddress, item.getAddress());
        holder.setText(R.id.mTvName, item.showName());
    }
}
