/*
 * Binds each store group of the cart to one row: a rounded image, the store's name and service
 * note, and a nested list of the group's cart items. Every bind builds a new CartItemAdapter for
 * the nested list and fills it with a copy of the group's items. Two click paths from the inner
 * adapter, its registered child views and its own cart-item callback, both lead to the single
 * outer listener. That listener gets the outer row position, the group, the inner position and the
 * item.
 */
package com.belriza.intl.ui.cart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Logger;
import app.rx.ImageLoadUtilsKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.CartItem;
import com.belriza.intl.model.bean.Carts;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.cart.CartItemAdapter;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * 购物车adapter
 *
 */
public final class CartAdapter extends BaseQuickAdapter<Carts, BaseViewHolder> {

    /**
     * Receives the clicked view, the outer row position, the store group, the inner position and
     * the item. While it is null, clicks are dropped.
     */
    @Nullable
    private Function5<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, Unit> itemClickListener;

    /**
     * Starts with a null data list; rows come from data supplied to the adapter later.
     */
    public CartAdapter() {
        // 布局
        super(R.layout.layout_cart_store_content_list, null);
    }

    /**
     * The click lambdas read this field when a click happens, so a listener set after binding
     * still applies to rows already on screen.
     */
    public final void setItemClickListener(@Nullable Function5<? super View, ? super Integer, ? super Carts, ? super Integer, ? super CartItem, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull Carts item) {
        ImageView avatarImageView = holder.getView(R.id.mIvAvatar);
        // Loads the group's mini image into the avatar view with a rounding argument of 4.
        ImageLoadUtilsKt.loadRoundedImage(avatarImageView, getContext(), item.getGoodsMiniImg(), 4);
        // 商家名称
        holder.setText(R.id.mTvCartName, item.showName());
        holder.setText(R.id.mTvCartType, item.getServiceNote());

        RecyclerView recyclerView = holder.getView(R.id.mRvContent);
        List<CartItem> dataList = item.getMallCartVos();

        // A null list and an empty list are handled the same way: the nested list is hidden.
        boolean isEmpty = (dataList != null && !dataList.isEmpty() ? false : true);

        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // The scan stops at the first unselected item. For example, [selected, unselected,
            // selected] stops at the second item and shows the normal radio icon; only a fully
            // selected group shows the selected icon.
            boolean hasUnselected = false;

            Iterator<CartItem> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                CartItem element = iterator.next();
                boolean selected = element.isSelected();
                if (!selected) {
                    hasUnselected = true;
                    break;
                }
            }

            // 是否还有未选中的子项
            holder.setImageResource(R.id.mIvSelected, !hasUnselected ? R.drawable.round_radio_selected : R.drawable.round_radio_normal);
            // 不可纵向滚动的 LinearLayout 管理器
            recyclerView.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the nested list lays out all its rows and the
            // outer list does all the scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // 初始化适配器
            CartItemAdapter adapter = new CartItemAdapter();

            // Only taps on these child view ids reach the child-click listener below.
            adapter.addChildClickViewIds(
                    R.id.mIvInnerCheck,
                    R.id.mIvMin,
                    R.id.mIvAdd,
                    R.id.mRlContent
            );

            // 子项点击监听
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {

                // getItemOrNull returns null for a position outside the current data, so a stale
                // position is ignored.
                CartItem bean = (CartItem) baseQuickAdapter.getItemOrNull(position);
                if (bean == null) {
                    return;
                }
                if (itemClickListener != null) {
                    // The outer position is read at click time, not captured at bind time, so it
                    // follows later moves. It can be RecyclerView.NO_POSITION (-1) while the row
                    // is being removed.
                    itemClickListener.invoke(view, holder.getAdapterPosition(), item, position, bean);
                }
            });

            // Second path for item events raised by CartItemAdapter itself. It forwards the same
            // five values as the child-click path.
            adapter.setCartItemClickListener(new Function3<View, Integer, CartItem, Unit>() {
                public void handleClick(@NotNull View view, int innerPosition, @NotNull CartItem cartItem) {
                    // Logs the inner position and item count at error level before forwarding.
                    Logger.logErrorDefault(Logger.INSTANCE, "innerPosition=" + innerPosition + ",值为" + cartItem.getCount(), null, 2, null);
                    if (itemClickListener != null) {
                        itemClickListener.invoke(view, holder.getAdapterPosition(), item, innerPosition, cartItem);
                    }
                }

                // Entry point called through Function3. It unboxes pos, so a null position would
                // throw a NullPointerException here.
                @Override
                public Unit invoke(View view, Integer pos, CartItem item) {
                    handleClick((View) view, pos.intValue(), (CartItem) item);
                    return Unit.INSTANCE;
                }
            });

            // 设置适配器
            recyclerView.setAdapter(adapter);

            // toMutableList builds a new list, so list changes inside the inner adapter do not
            // change the group's own list. The items themselves are shared.
            List<CartItem> items = CollectionsKt.toMutableList(dataList);

            // 设置数据
            adapter.setNewData(items);
        }
    }
}
