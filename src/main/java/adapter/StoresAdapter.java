/*
 * Fills each item_stores row from a Stores bean. The image URL goes to mAiv through
 * ImageLoadUtilsKt.loadImage with the adapter's context, and name, address and phone go into their
 * text views.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Stores;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.rx.ImageLoadUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StoresAdapter extends BaseQuickAdapter<Stores, BaseViewHolder> {
    public StoresAdapter() {
        super(R.layout.item_stores, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Stores item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageView iv = (ImageView) holder.getView(R.id.mAiv);
        ImageLoadUtilsKt.loadImage(iv, getContext(), item.getImg());
        // If the getter returns an object, String.valueOf turns a null field into the text "null"
        // instead of an empty view. The same holds for the next two lines.
        holder.setText(R.id.mTvStoresName, String.valueOf(item.getName()));
        holder.setText(R.id.mTvStoresAddress, String.valueOf(item.getAddress()));
        holder.setText(R.id.mTvPhone, String.valueOf(item.getTel()));
    }
}
