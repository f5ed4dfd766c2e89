/*
 * Configures up to three order action buttons from an order's status fields and a display mode,
 * and reports taps through one callback. bindOrderButtons first shows only the first button and
 * then takes one branch. Mode 6 gives ship. A status other than 1 gives delete-based buttons. A
 * payStatus of 1 gives pay, refund and cancel. Otherwise expressStatus decides between remind,
 * review and logistics. Every listener calls a small static handler that invokes the callback with
 * an action code and a null string, and the public getters expose those codes so the callback can
 * tell which button was pressed.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import app.common.UserSession;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class OrderButtonBinder {

    @NotNull
    public static final OrderButtonBinder INSTANCE = new OrderButtonBinder();

    /**
     * These codes are the callback's first argument. Several handlers share a code: remind,
     * logistics and delete each have more than one.
     */
    private static final int ACTION_CANCEL = 2;
    private static final int ACTION_DELETE = 4;
    private static final int ACTION_LOGISTICS = 5;
    private static final int ACTION_PAY = 1;
    private static final int ACTION_REFUND = 7;
    private static final int ACTION_REMIND = 3;
    private static final int ACTION_REVIEW = 6;

    private OrderButtonBinder() {
    }

    /**
     * The handlers are static, so each lambda captures only the callback. Every handler passes
     * null as the second callback argument.
     */
    private static final void onDeleteClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_DELETE, null);
    }

    private static final void onRefundClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_REFUND, null);
    }

    private static final void onCancelClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_CANCEL, null);
    }

    private static final void onRemindClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_REMIND, null);
    }

    private static final void onLogisticsClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_LOGISTICS, null);
    }

    private static final void onReviewClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_REVIEW, null);
    }

    /**
     * Sends the same code 3 as onRemindClick, so the callback sees no difference between the two.
     */
    private static final void onUrgeClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_REMIND, null);
    }

    /**
     * Also sends code 5, like onLogisticsClick, onShipClick and onLogisticsDetailClick.
     */
    private static final void onTrackClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_LOGISTICS, null);
    }

    private static final void onDeleteOrderClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_DELETE, null);
    }

    /**
     * Default-argument bridge. Bit 32 of mask marks mode as omitted, so it becomes 0 and never
     * takes the mode 6 branch.
     */
    public static /* synthetic */ void bindOrderButtonsDefault(OrderButtonBinder orderButtonBinder, Resources resources, Order order, EffectColorButton mBtn1, EffectColorButton mBtn2, EffectColorButton mBtn3, int mode, Function2 clickCallback, int mask, Object marker) {
        orderButtonBinder.bindOrderButtons(resources, order, mBtn1, mBtn2, mBtn3, (mask & 32) != 0 ? 0 : mode, clickCallback);
    }

    /**
     * The ship button reports logistics code 5; there is no separate ship action.
     */
    private static final void onShipClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_LOGISTICS, null);
    }

    private static final void onPayClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_PAY, null);
    }

    private static final void onRemindOrderClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_REMIND, null);
    }

    private static final void onLogisticsDetailClick(Function2 clickCallback, View view) {
        Intrinsics.checkNotNullParameter(clickCallback, "$clickListener");
        clickCallback.invoke(ACTION_LOGISTICS, null);
    }

    /**
     * The getters return the private constants, so callers can compare the callback's first
     * argument against them instead of literal numbers.
     */
    public final int getLogisticsAction() {
        return ACTION_LOGISTICS;
    }

    public final int getRemindAction() {
        return ACTION_REMIND;
    }

    public final int getCancelAction() {
        return ACTION_CANCEL;
    }

    public final int getRefundAction() {
        return ACTION_REFUND;
    }

    public final int getDeleteAction() {
        return ACTION_DELETE;
    }

    public final int getReviewAction() {
        return ACTION_REVIEW;
    }

    public final int getPayAction() {
        return ACTION_PAY;
    }

    /**
     * A null order returns before any view is touched, and the buttons keep whatever state they
     * had before the call.
     */
    public final void bindOrderButtons(@NotNull Resources resources, @Nullable Order order, @NotNull EffectColorButton mBtn1, @NotNull EffectColorButton mBtn2, @NotNull EffectColorButton mBtn3, int mode, @NotNull Function2<? super Integer, ? super String, Unit> clickCallback) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(mBtn1, "mBtn1");
        Intrinsics.checkNotNullParameter(mBtn2, "mBtn2");
        Intrinsics.checkNotNullParameter(mBtn3, "mBtn3");
        Intrinsics.checkNotNullParameter(clickCallback, "clickListener");
        if (order == null) {
            return;
        }
        // Each bind starts from a known state with only the first button shown, and the branches
        // reveal the others as needed.
        mBtn1.setVisibility(View.VISIBLE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        // Mode 6 skips every status check and shows only the ship button at the end of the method.
        // For example, mode 6 with status 1 and payStatus 1 still shows ship, not pay.
        if (mode != 6) {
            // Any status other than 1 leads to a layout with delete first. An expressStatus of 3
            // adds remind and logistics; any other value leaves delete on its own.
            if (order.getStatus() != 1) {
                if (order.getExpressStatus() == 3) {
                    mBtn1.setText(resources.getString(R.string.order_btn_delete));
                    // Neutral style: a two-stop background of #F0F0F0 and the same colour with
                    // alpha 0x99, dark text and no highlight. The highlighted style further down
                    // uses #405AE3 instead.
                    mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                    mBtn1.setTextColor(Color.parseColor("#222222"));
                    mBtn1.setHighlight(false);
                    mBtn1.setOnClickListener(v -> OrderButtonBinder.onDeleteOrderClick(clickCallback, v));
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText(resources.getString(R.string.order_btn_remind));
                    mBtn2.setOnClickListener(v -> OrderButtonBinder.onRemindOrderClick(clickCallback, v));
                    mBtn3.setVisibility(View.VISIBLE);
                    mBtn3.setText(resources.getString(R.string.order_btn_logistics));
                    mBtn3.setOnClickListener(v -> OrderButtonBinder.onLogisticsDetailClick(clickCallback, v));
                    return;
                }
                // When status is not 1 and expressStatus is not 3, delete is the only button,
                // because the earlier reset already hid buttons 2 and 3.
                mBtn1.setText(resources.getString(R.string.order_btn_delete));
                mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                mBtn1.setTextColor(Color.parseColor("#222222"));
                mBtn1.setHighlight(false);
                mBtn1.setOnClickListener(v -> OrderButtonBinder.onDeleteClick(clickCallback, v));
                return;
            }
            // From here on, status is 1. A payStatus of 1 gives the highlighted pay button and
            // cancel, with refund only for a seller user.
            if (order.getPayStatus() == 1) {
                mBtn1.setText(resources.getString(R.string.order_btn_pay));
                mBtn1.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
                mBtn1.setTextColor(Color.parseColor("#405AE3"));
                mBtn1.setHighlight(true);
                mBtn1.setOnClickListener(v -> OrderButtonBinder.onPayClick(clickCallback, v));
                // UserSession may hold no user. A null user, or an isSaler value other than 1,
                // keeps refund hidden, so only pay and cancel show.
                UserBean userBean = UserSession.INSTANCE.getUser();
                if (userBean != null && userBean.isSaler() == 1) {
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setText(resources.getString(R.string.order_btn_refund));
                    mBtn2.setOnClickListener(v -> OrderButtonBinder.onRefundClick(clickCallback, v));
                }
                mBtn3.setVisibility(View.VISIBLE);
                mBtn3.setText(resources.getString(R.string.order_btn_cancel));
                mBtn3.setOnClickListener(v -> OrderButtonBinder.onCancelClick(clickCallback, v));
                return;
            }
            // Status is 1 and payStatus is not 1, so expressStatus picks the buttons. For example,
            // expressStatus 1 shows remind and logistics, and 2 shows review, remind and
            // logistics.
            int expressStatus = order.getExpressStatus();
            if (expressStatus == 1) {
                mBtn1.setText(resources.getString(R.string.order_btn_remind));
                mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
                mBtn1.setTextColor(Color.parseColor("#222222"));
                mBtn1.setHighlight(false);
                mBtn1.setOnClickListener(v -> OrderButtonBinder.onRemindClick(clickCallback, v));
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setText(resources.getString(R.string.order_btn_logistics));
                mBtn2.setOnClickListener(v -> OrderButtonBinder.onLogisticsClick(clickCallback, v));
                return;
            }
            if (expressStatus != 2) {
                return;
            }
            // Review gets the same highlighted style as pay.
            mBtn1.setText(resources.getString(R.string.order_btn_review));
            mBtn1.setBgColor(new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")});
            mBtn1.setTextColor(Color.parseColor("#405AE3"));
            mBtn1.setHighlight(true);
            mBtn1.setOnClickListener(v -> OrderButtonBinder.onReviewClick(clickCallback, v));
            mBtn2.setVisibility(View.VISIBLE);
            mBtn2.setText(resources.getString(R.string.order_btn_remind));
            mBtn2.setOnClickListener(v -> OrderButtonBinder.onUrgeClick(clickCallback, v));
            mBtn3.setVisibility(View.VISIBLE);
            mBtn3.setText(resources.getString(R.string.order_btn_logistics));
            mBtn3.setOnClickListener(v -> OrderButtonBinder.onTrackClick(clickCallback, v));
            return;
        }
        // Mode 6 layout: a single neutral ship button that reports code 5.
        mBtn1.setText(resources.getString(R.string.order_btn_ship));
        mBtn1.setBgColor(new int[]{Color.parseColor("#F0F0F0"), Color.parseColor("#99F0F0F0")});
        mBtn1.setTextColor(Color.parseColor("#222222"));
        mBtn1.setHighlight(false);
        mBtn1.setOnClickListener(v -> OrderButtonBinder.onShipClick(clickCallback, v));
    }
}
