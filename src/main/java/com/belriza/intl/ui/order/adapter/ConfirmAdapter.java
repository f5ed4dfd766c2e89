/*
 * Binds one product row per cart: image, title and service note, plus a nested list of mall cart
 * entries shown by MallCartAdapter. showDetails, fixed at construction, decides whether the
 * total-number and after-service views are shown. The nested list uses a non-scrolling
 * ConfirmLayoutManager. It is hidden when the cart has no mall entries, so reused rows never show
 * stale entries.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Carts;

import g7.MallCartAdapter;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import app.rx.ImageLoadUtilsKt;

public final class ConfirmAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {

    /**
     * True shows total_num and after_service; false removes them from layout with GONE.
     */
    private final boolean showDetails;

        public ConfirmAdapter(boolean showDetails) {
        super(R.layout.order_sub_list_item_product, null);
        this.showDetails = showDetails;
    }

        /**
         * When bit 0 of mask is set, true is used instead of the passed flag: mask 1 gives true,
         * mask 0 keeps showDetails.
         */
        public ConfirmAdapter(boolean showDetails, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : showDetails);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        ImageView view = holder.getView(R.id.product_image);
        ImageLoadUtilsKt.loadImage(view, getContext(), item.getGoodsMiniImg());

        holder.setText(R.id.product_title, item.showName());
        holder.setText(R.id.product_after_service, item.getServiceNote());

        // setGone(id, false) makes the view visible, so the flag and the argument are inverted.
        if (showDetails) {
            holder.setGone(R.id.total_num, false);
            holder.setGone(R.id.after_service, false);

        } else {
            holder.setGone(R.id.total_num, true);
            holder.setGone(R.id.after_service, true);
        }

        RecyclerView recyclerView = holder.getView(R.id.cart_list);
        recyclerView.setFocusableInTouchMode(false);

        recyclerView.setFocusable(false);
        Collection datas = item.getMallCartVos();
        // A new manager and adapter are built on every bind. The entries are copied into a mutable
        // list, so the nested adapter owns its own copy.
        if (!(datas == null || datas.isEmpty())) {

            recyclerView.setVisibility(View.VISIBLE);
            Context context = getContext();
            recyclerView.setLayoutManager(new ConfirmLayoutManager(context));

            BaseQuickAdapter adapter = new MallCartAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(CollectionsKt.toMutableList(datas));

        } else {
            recyclerView.setVisibility(View.GONE);
        }


    }
}
