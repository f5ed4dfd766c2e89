/*
 * Binds each comment row from the item_comment layout. The avatar is loaded as a rounded image,
 * and the name, shown time and text are set as strings; LoadMoreModule adds the library's paging
 * footer to the list.
 */
package adapter;

import android.widget.ImageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.CommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.rx.ImageLoadUtilsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The comments of a product: the writer's avatar and name, when it was written, and the text.
 */
public final class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter() {
        // Passing null starts the adapter with no rows; comments are supplied later through the
        // library's data setters.
        super(R.layout.item_comment, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CommentBean item) {
        // Rows are recycled, so the avatar and every text field are set again on each bind. The
        // value 20 is the rounding argument that loadRoundedImage takes.
        ImageLoadUtilsKt.loadRoundedImage((ImageView) holder.getView(R.id.ivAvatar), getContext(), item.getMobileUserUrl(), 20);
        holder.setText(R.id.tvName, item.getMobileUserName());
        holder.setText(R.id.tvTime, item.getShowTime());
        holder.setText(R.id.tvContent, item.getCommentText());
    }
}
