/*
 * Binds each sub-order on the order detail screen: type label, an order number and a status text
 * computed from the adapter-wide orderStatus. Its products are shown in a nested ConfirmAdapter
 * with details hidden, inside a non-scrolling OrderDetailLayoutManager. Unlike the after-sales
 * rows, it has no action button and no click callbacks.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.OrderSubDto;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OrderDetailAdapter extends BaseQuickAdapter<OrderSubDto, BaseViewHolder> {

    /**
     * Shared by every row; set it before binding, because existing rows only pick up a change when
     * rebound.
     */
    private int orderStatus;

    public OrderDetailAdapter() {
        super(R.layout.order_sub_list_item_main, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull OrderSubDto item) {
        Resources resources = getContext().getResources();
        holder.setText(R.id.order_label, item.showTypeName(resources));

        // Shown as returned, with no null or empty handling in this method.
        holder.setText(R.id.jd_order_no, item.getJdOrderNo());

        Resources resources2 = getContext().getResources();
        holder.setText(R.id.order_status, item.showOrderStatusStr(resources2, orderStatus));

        RecyclerView recyclerView = holder.getView(R.id.product_list);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        List<Carts> datas = item.getCartSpuVos();
        // An empty or null cart list hides the nested list. Otherwise a fresh manager and adapter
        // are created, and a copy of the carts is set on every bind.
        if (!(datas == null || datas.isEmpty())) {

            recyclerView.setVisibility(View.VISIBLE);
            Context context = getContext();
            recyclerView.setLayoutManager(new OrderDetailLayoutManager(context));

            BaseQuickAdapter<Carts, BaseViewHolder> adapter = new ConfirmAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setList(CollectionsKt.toMutableList(datas));

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
