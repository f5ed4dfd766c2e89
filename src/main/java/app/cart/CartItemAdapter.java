package app.cart;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.CartItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.rx.ImageLoadUtilsKt;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The items of one product group in the cart: selection, picture, name, type, price and count.
 * The count field and the delete area report through the cart item click listener (with the
 * view, the position and the item); the other buttons are the adapter's child click views.
 */
public final class CartItemAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {
    @Nullable
    private Function3<? super View, ? super Integer, ? super CartItem, Unit> cartItemClickListener;

    public CartItemAdapter() {
        super(R.layout.item_cart_goods, null);
    }

    public final void setCartItemClickListener(@Nullable Function3<? super View, ? super Integer, ? super CartItem, Unit> listener) {
        this.cartItemClickListener = listener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull CartItem item) {
        holder.setImageResource(R.id.mIvInnerCheck, item.isSelected() ? R.drawable.round_radio_selected : R.drawable.round_radio_normal);
        ImageLoadUtilsKt.loadRoundedImage((ImageView) holder.getView(R.id.mIvProductImg), getContext(), item.getGoodsSkuImg(), 4);
        holder.setText(R.id.mTvProductName, item.getGoodsSkuName());
        holder.setText(R.id.mTvCartType, item.getTypeName(getContext().getResources()));
        BigDecimal price = item.getUnitPrice();
        holder.setText(R.id.mTvPrice, "$" + (price == null ? "0" : price.toPlainString()) + item.getUnitDisplay(getContext().getResources()));
        // At a count of 1 or below the minus icon turns grey; only the picture changes, the click
        // goes to whoever listens to the child views.
        holder.setImageResource(R.id.mIvMin, item.getCount() <= 1 ? R.drawable.icon_minus_grey : R.drawable.icon_minus);
        holder.setImageResource(R.id.mIvAdd, R.drawable.icon_add);

        EditText countView = holder.getView(R.id.mTvCount);
        // Shows 2.0 as 2 and 1.50 as 1.5.
        countView.setText(BigDecimal.valueOf(item.getCount()).stripTrailingZeros().toPlainString());
        // A typed count is taken when the keyboard's done key is pressed; text that is no positive
        // number is put back to the current count.
        countView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            double typed;
            try {
                typed = Double.parseDouble(v.getText().toString());
            } catch (NumberFormatException e) {
                // Blank or non-numeric text counts as 0 and is therefore refused.
                typed = 0;
            }
            if (typed > 0) {
                // The item is changed in place first, so the listener reads the new count from the
                // item it receives.
                item.setCount(typed);
                report(v, holder, item);
            } else {
                v.setText(BigDecimal.valueOf(item.getCount()).stripTrailingZeros().toPlainString());
            }
            // Returning false leaves the done key's default handling, such as closing the
            // keyboard, in place.
            return false;
        });
        // Listeners are set again on every bind, replacing those of the item this recycled row
        // showed before.
        holder.getView(R.id.mLayoutDelete).setOnClickListener(v -> report(v, holder, item));
    }

    private void report(@NotNull View view, @NotNull BaseViewHolder holder, @NotNull CartItem item) {
        Function3<? super View, ? super Integer, ? super CartItem, Unit> listener = cartItemClickListener;
        // The position is read at click time because rows move; -1 means the row has left the
        // adapter, and the event is dropped.
        int position = holder.getAdapterPosition();
        if (listener != null && position != -1) {
            listener.invoke(view, position, item);
        }
    }
}
