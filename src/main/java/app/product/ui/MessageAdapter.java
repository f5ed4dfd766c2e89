/*
 * Binds Message items to a list row with title, time and content, and implements LoadMoreModule so
 * the base adapter can add load-more paging.
 */
package app.product.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Message;

import com.chad.library.adapter.base.module.LoadMoreModule;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> implements LoadMoreModule {

    public MessageAdapter() {
        super(R.layout.item_list_msg, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Message item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // String.valueOf turns a null title or content into the text "null" instead of failing;
        // the time text comes from the item's parseTime.
        holder.setText(R.id.tvTitle, String.valueOf(item.getTitle()));
        holder.setText(R.id.tvTime, item.parseTime());
        holder.setText(R.id.tvContent, String.valueOf(item.getContent()));
    }
}
