/*
 * Binds each Order into an order-list row with load-more support. Each row shows the order number,
 * a product count, the paid or settlement amount, an optional freight line, action buttons, a
 * status label and a nested list of SKU items. A non-empty keyword switches every row to a search
 * view: buttons, divider and status label are blanked. Button wiring goes to OrderButtonBinder
 * with displayMode. Its callbacks pass through ActionClickFunction to childClickListener as a
 * process id and the order id. Tapping any nested SKU item reports the whole Order to
 * orderClickListener.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import g7.OrderMainSkuAdapter;

import java.util.Arrays;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.media.OrderButtonBinder;

/**
 * 订单列表适配
 */
public final class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed unchanged to OrderButtonBinder on each bind; this class does not interpret it.
     */
    private final int displayMode;

    /**
     * Null or empty means the normal list; any other text hides actions and status on every row.
     */
    @Nullable
    private final String keyword;

    @Nullable
    private Function1<? super Order, Unit> orderClickListener;

    /**
     * Receives the process id chosen by the button binder and the id of the row's order.
     */
    @Nullable
    private Function2<? super Integer, ? super Long, Unit> childClickListener;

    public OrderListAdapter(int displayMode, @Nullable String keyword) {
        super(R.layout.order_list_item_main, null);
        this.displayMode = displayMode;
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Order item) {
        holder.setText(R.id.order_no, getContext().getResources().getString(R.string.order_num) + item.getOrderNo());


        String format = getContext().getResources().getString(R.string.order_count);

        String[] args = new String[1];
        // The count string takes one argument; an order with 2 products is formatted with "2".
        args[0] = String.valueOf(item.getProductSize());
        String format2 = String.format(format, Arrays.copyOf(args, 1));
        holder.setText(R.id.order_state, format2);

        // Pay status 1 shows the order amount as a settlement amount; any other status shows the
        // paid amount.
        if (item.getPayStatus() == 1) {
            holder.setText(R.id.after_sale, getContext().getResources().getString(R.string.settlement_amount) + "$" + item.getOrderAmount());
        } else {
            holder.setText(R.id.after_sale, getContext().getResources().getString(R.string.order_pay_amount) + "$" + item.getPayAmount());
        }

        // Freight is hidden only when the postage is exactly 0.0; any other value, including a
        // negative one, is shown.
        if (item.getPostageAmount() == 0.0) {
            holder.setVisible(R.id.freight_amount, false);
        } else {
            holder.setText(R.id.freight_amount, getContext().getResources().getString(R.string.order_please_pay_amount) + " $" + item.getPostageAmount());
            holder.setVisible(R.id.freight_amount, true);
        }

        EffectColorButton first = holder.getView(R.id.first_action);
        EffectColorButton second = holder.getView(R.id.secondary_action);
        EffectColorButton redBtn = holder.getView(R.id.red_action);
        View line = holder.getView(R.id.line_view);


        if (TextUtils.isEmpty(keyword)) {

            // A new ActionClickFunction is created per bind, so each row's buttons report that
            // row's order.
            OrderButtonBinder.INSTANCE.bindOrderButtons(getContext().getResources(), item, first, second, redBtn, displayMode, new ActionClickFunction(item));

            line.setVisibility(View.VISIBLE);
        } else {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            redBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        }


        // packingUpText returns a pair: the first text goes to packing_up and the second to
        // expand. It is called once for each.
        holder.setText(R.id.packing_up, (CharSequence) item.packingUpText(getContext().getResources()).getFirst());
        holder.setText(R.id.expand, (CharSequence) item.packingUpText(getContext().getResources()).getSecond());

        TextView btnStatus = holder.getView(R.id.order_label);
        if (TextUtils.isEmpty(keyword)) {

            btnStatus.setText(item.showStatusDisplay(getContext().getResources()));
            // Grey only when pay status is 1 and status is not 1; every other combination is red.
            if (item.getPayStatus() == 1 && item.getStatus() != 1) {
                btnStatus.setTextColor(Color.parseColor("#999999"));
            } else {
                btnStatus.setTextColor(Color.parseColor("#EA3839"));
            }

        } else {
            // Cleared in search mode so a reused holder does not keep another order's label.
            btnStatus.setText("");
        }


        RecyclerView recyclerView = holder.getView(R.id.cart_list);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        Collection datas = item.getOrderMainSkuInfos();
        if (!(datas == null || datas.isEmpty())) {
            recyclerView.setVisibility(View.VISIBLE);
            Context context = getContext();
            recyclerView.setLayoutManager(new OrderListLayoutManager(context));

            BaseQuickAdapter adapter = new OrderMainSkuAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(CollectionsKt.toMutableList(datas));

            // Any tap on a SKU item reports the whole order; the SKU position is ignored.
            adapter.setOnItemClickListener(((adapterView, view, i) ->
                    onOrderItemClick(OrderListAdapter.this, item, adapterView, view, i)));

        } else {
            recyclerView.setVisibility(View.GONE);
        }


    }

    public final void setOrderClickListener(@Nullable Function1<? super Order, Unit> orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    public final void setChildClickListener(@Nullable Function2<? super Integer, ? super Long, Unit> childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The nested adapter, view and position are unused; nothing happens if no listener is set.
     */
    private static final void onOrderItemClick(OrderListAdapter orderAdapter,
                                               Order item, BaseQuickAdapter adapter, View view, int position) {
        Function1<? super Order, Unit> listener = orderAdapter.orderClickListener;
        if (listener != null) {
            listener.invoke(item);
        }

    }

    /**
     * 实现the action click listener.
     */
    private final class ActionClickFunction extends Lambda implements Function2 {

        private final Order item;

        /**
         * Adapts the binder's two-argument callback, a process id and a string, into a
         * childClickListener call carrying the captured order's id.
         */
        ActionClickFunction(Order item) {
            // 2 is the function's argument count.
            super(2);
            this.item = item;
        }

        /**
         * The string argument is ignored; the listener is looked up on each click, so later
         * changes to it take effect.
         */
        public final void invokeClick(int processId, @Nullable String view) {
            Function2<? super Integer, ? super Long, Unit> listener = childClickListener;
            if (listener != null) {

                listener.invoke(processId, (item.getId()));
            }
        }

        @Override
        public Object invoke(Object processId, Object view) {
            // The first argument must be a Number and the second a String or null; otherwise the
            // casts throw.
            this.invokeClick(((Number) processId).intValue(), (String) view);
            return Unit.INSTANCE;
        }
    }

}
