/*
 * Binds NewShot items to rows with a cover image, name, remark and a like button whose text, color
 * and icon show whether the item is liked.
 */
package app.product.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.rx.ImageLoadUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.NewShot;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NewShotAdapter extends BaseQuickAdapter<NewShot, BaseViewHolder> {

    public NewShotAdapter() {
        super(R.layout.item_list_newshot, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull NewShot item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageLoadUtilsKt.loadImage((ImageView) holder.getView(R.id.ivCover), getContext(), item.getImg());
        holder.setText(R.id.tvName, String.valueOf(item.getName()));
        holder.setText(R.id.tvRemark, String.valueOf(item.getRemark()));
        // Starts as the liked icon and is switched only in the not-liked branch, so
        // setImageResource below always matches the text and color chosen.
        int likeIcon = R.mipmap.icon_liked;
        // Only isLike() == 1 counts as liked; any other value, such as 0, shows the fixed
        // not-liked label in the secondary text color.
        if (item.isLike() == 1) {
            holder.setText(R.id.btnLike, item.getLikeCount() + "人已喜欢");
            holder.setTextColor(R.id.btnLike, getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            likeIcon = R.mipmap.icon_like;
            holder.setText(R.id.btnLike, "我喜欢");
            holder.setTextColor(R.id.btnLike, getContext().getResources().getColor(R.color.secondaryText));
        }
        holder.setImageResource(R.id.ivLike, likeIcon);
    }
}
