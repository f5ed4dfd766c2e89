/*
 * Binds each sub-order into an after-sales row, showing its type label, a status text, a product
 * count and a single action button. The status text comes from the adapter-wide orderStatus, so
 * setOrderStatus must run before rows bind. Rows already on screen keep their old text until they
 * are rebound. The row's products are shown by a nested ConfirmAdapter inside a non-scrolling
 * AfterSalesLayoutManager. Only the cancel button reports clicks, sending code 1 and the item to
 * clickListener. hideActions hides both the status text and the button on every row.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.OrderSubDto;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AfterSalesAdapter extends BaseQuickAdapter<OrderSubDto, BaseViewHolder> {

    /**
     * Fixed at construction; applied on every bind so recycled rows never keep another setting.
     */
    private final boolean hideActions;
    /**
     * One value shared by all rows and passed to showOrderStatusStr for each item.
     */
    private int orderStatus;

    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still gets
     * clicks; the first argument is always 1 here.
     */
    @Nullable
    private Function2<? super Integer, ? super OrderSubDto, Unit> clickListener;

    /**
     * Starts with no data; rows arrive through setList.
     */
    public AfterSalesAdapter(boolean hideActions) {
        super(R.layout.order_after_sales_list_item_main, null);
        this.hideActions = hideActions;
    }

    /**
     * When bit 0 of mask is set, the passed flag is ignored and false is used: mask 1 gives false,
     * mask 0 keeps hideActions.
     */
    public AfterSalesAdapter(boolean hideActions, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : hideActions);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull OrderSubDto item) {
        Resources resources = getContext().getResources();
        holder.setText(R.id.order_label, item.showTypeName(resources));

        Resources resources2 = getContext().getResources();
        holder.setText(R.id.order_status, item.showOrderStatusStr(resources2, orderStatus));

        // The count string takes one argument; with three carts it is formatted with "3", and with
        // a null cart list it uses "0".
        String format = getContext().getResources().getString(R.string.order_count);
        String[] args = new String[1];
        args[0] = String.valueOf(item.getCartSpuVos() == null ? 0 : item.getCartSpuVos().size());
        String format2 = String.format(format, Arrays.copyOf(args, 1));
        holder.setText(R.id.product_count, format2);

        EffectColorButton view = holder.getView(R.id.action_text);
        // Pay status below 3 gets the active blue cancel button and is the only state that wires a
        // click; 3 and above clear any listener a recycled holder had.
        if (item.getPayStatus() < 3) {
            view.setText(getContext().getResources().getString(R.string.cancel_order));
            view.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
            view.setTextColor(Color.parseColor("#405AE3"));
            view.applyColors(true);
            view.setOnClickListener((v) -> onActionClick(AfterSalesAdapter.this,
                    item, v));
        } else {
            if (item.getPayStatus() == 3) {
                view.setText(getContext().getResources().getString(R.string.del_order));
                view.setBgColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#99999999")});
            } else {
                view.setText(getContext().getResources().getString(R.string.buy_again));
                view.setBgColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#99999999")});
            }
            view.setTextColor(Color.parseColor("#999999"));
            view.applyColors(true);
            view.setOnClickListener(null);
        }

        // The nested list is made non-focusable so it does not take focus from the outer row.
        RecyclerView recyclerView = holder.getView(R.id.product_list);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        List<Carts> datas = item.getCartSpuVos();
        // A new layout manager and ConfirmAdapter are created on every bind. Passing false hides
        // the detail views in each product row. toMutableList gives the nested adapter its own
        // copy of the carts.
        if (!(datas == null || datas.isEmpty())) {

            recyclerView.setVisibility(View.VISIBLE);
            Context context = getContext();
            recyclerView.setLayoutManager(new AfterSalesLayoutManager(context));
            BaseQuickAdapter<Carts, BaseViewHolder> adapter = new ConfirmAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setList(CollectionsKt.toMutableList(datas));

        } else {
            // A null or empty cart list hides the list, so a recycled holder does not show another
            // order's products.
            recyclerView.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly because holders are reused across rows with
        // different data.
        if (hideActions) {
            holder.setVisible(R.id.order_status, false);
            holder.setVisible(R.id.action_text, false);
        } else {
            holder.setVisible(R.id.order_status, true);
            holder.setVisible(R.id.action_text, true);
        }

    }

    /**
     * Does nothing when no listener is set; the clicked view is unused.
     */
    private static final void onActionClick(AfterSalesAdapter adapter,
                                            OrderSubDto item, View view) {
        Function2<? super Integer, ? super OrderSubDto, Unit> listener = adapter.clickListener;
        if (listener != null) {
            listener.invoke(1, item);
        }

    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setClickListener(@Nullable Function2<? super Integer, ? super OrderSubDto, Unit> clickListener) {
        this.clickListener = clickListener;
    }


}
