/*
 * Loads one order by the id in the starting intent and redraws the screen each time the presenter
 * calls showOrderInfo. That callback fills the item adapter, then the amounts and status, then the
 * address, then the action buttons. The button callback maps each action type either to another
 * screen with the order id in a bundle, or to a confirm dialog. The dialog's OK action is a
 * separate class in this package that reaches back through the static accessors getOrderId and
 * presenterOf. Every view lookup goes through findViewCached, which keeps each view it finds in a
 * map for the rest of the activity's life.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.IntentKeys;
import app.media.OrderButtonBinder;
import app.media.PhoneDialer;
import app.mvp.BaseMvpActivity;
import app.presenter5.OrderPresenter;
import app.rx.ImageLoadUtilsKt;
import app.rx.FormatUtilsKt;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.OrderSubDto;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.UserAddress;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.order.adapter.OrderDetailAdapter;
import com.belriza.intl.ui.view.DetailLayout;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import kotlin.collections.CollectionsKt;

import contract.OrderView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Screen for one order. It reads the order id from the intent, asks the presenter for the order,
 * and fills the lists, amounts, status, address and action buttons when showOrderInfo is called
 * back.
 */
public final class OrderDetailActivity extends BaseMvpActivity<OrderView, OrderPresenter> implements OrderView {

    /**
     * Stays 0 when the intent has no such extra. Used for the first load, reloads, the bundles
     * sent to the pay, logistics and refund screens, and the cancel and delete dialog actions.
     */
    private long orderId;
    /**
     * Read from the intent and used only by updateBottomLayout, where only whether it is empty
     * matters.
     */
    @Nullable
    private String bottomHint;

    /**
     * Null until initRecyclerView runs; showOrderInfo checks for null before touching it.
     */
    @Nullable
    private OrderDetailAdapter adapter;

    // accessors used by the dialog actions in this package
    public static final long getOrderId(OrderDetailActivity activity) {
        // Static so that classes in this package, such as the dialog actions, can read the private
        // id without holding a reference to a field accessor.
        return activity.orderId;
    }

    /**
     * Lets the dialog actions call the presenter of the activity they hold.
     */
    public static final OrderPresenter presenterOf(OrderDetailActivity activity) {
        return activity.getPresenter();
    }

    @Override
    protected void injectComponent() {
        // Hands this activity to the component's inject method for this screen.
        createComponent().injectOrderDetailActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        // A missing extra yields 0, which is later requested as the string "0".
        orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getIntentData(), 0);
        bottomHint = getIntent().getStringExtra(IntentKeys.INSTANCE.getItId());
        // Runs before the load because it depends only on the intent, not on the order.
        updateBottomLayout();
        // The adapter must exist before the load starts, since showOrderInfo skips the item list
        // while the adapter is null.
        initRecyclerView();
        // The id is sent as its decimal string, so 42 becomes "42".
        getPresenter().loadOrderDetail(String.valueOf(orderId));
    }

    private void initRecyclerView() {
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The orientation is set explicitly because the layout manager here is an anonymous
        // subclass built with the one-argument constructor.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setLayoutManager(layoutManager);
        // Created fresh each time initViews runs; the item list stays empty until showOrderInfo
        // supplies data.
        adapter = new OrderDetailAdapter();
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setAdapter(adapter);
    }

    private void updateBottomLayout() {
        ConstraintLayout mLayoutBot = (ConstraintLayout) findViewCached(R.id.mLayoutBot);
        // isEmpty is true for both null and "". A missing extra therefore shows the bottom bar,
        // while any non-empty hint hides it.
        if (!TextUtils.isEmpty(bottomHint)) {
            mLayoutBot.setVisibility(View.GONE);
        } else {
            mLayoutBot.setVisibility(View.VISIBLE);
        }
    }

    private void bindOrderInfo(@Nullable Order entity) {
        // A null order leaves whatever amounts and status texts were already on screen.
        if (null == entity) return;

        ((DetailLayout) findViewCached(R.id.mLayoutTotalMoney)).setTextContent("$" + entity.totalProductPrice());
        ((DetailLayout) findViewCached(R.id.mLayoutDeliveryFee)).setTextContent("$" + entity.getPostageAmount());
        ((DetailLayout) findViewCached(R.id.mLayoutUDeduction)).setTextContent("-" + entity.getIntegralAmount());
        ((DetailLayout) findViewCached(R.id.mLayoutRealPay)).setTextContent("$" + entity.getPayAmount());
        ((DetailLayout) findViewCached(R.id.mLayoutOrderNo)).setTextContent(entity.getOrderNo());
        ((DetailLayout) findViewCached(R.id.mLayoutOrderTime)).setTextContent(FormatUtilsKt.formatDateTime(entity.getCreateTime()));
        ((DetailLayout) findViewCached(R.id.mLayoutDeliveryWay)).setTextContent(entity.showPickingUpType(getResources()));
        // Branches are tried in order. For example, status 2 with payStatus 1 shows cancelled;
        // status 1 with payStatus 1 shows awaiting payment. payStatus 3, 4 or 5 falls to the third
        // branch, and any other payStatus, such as 2, reaches the pickup and express checks.
        if (entity.getStatus() != 1 && entity.getPayStatus() == 1) {
            ((DetailLayout) findViewCached(R.id.mLayoutRealPay)).setTextTitle(getResources().getString(R.string.order_need_pay));
            ((TextView) findViewCached(R.id.mTvStatusTime)).setText(FormatUtilsKt.formatDateTime(entity.getCreateTime()));
            ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.text_cancelled));
            ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_cancelled_hint));
        } else if (entity.getPayStatus() == 1) {
            ((DetailLayout) findViewCached(R.id.mLayoutRealPay)).setTextTitle(getResources().getString(R.string.order_need_pay));
            ((TextView) findViewCached(R.id.mTvStatusTime)).setText(FormatUtilsKt.formatDateTime(entity.getCreateTime()));
            ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_need_pay));
            ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_wait_pay_hint));
        } else if (entity.getPayStatus() == 3 || entity.getPayStatus() == 4 || entity.getPayStatus() == 5) {
            ((DetailLayout) findViewCached(R.id.mLayoutRealPay)).setTextTitle(getResources().getString(R.string.order_paid_amount));
            ((TextView) findViewCached(R.id.mTvStatusTime)).setText(FormatUtilsKt.formatDateTime(entity.getLastUpdateTime()));
            // This branch takes its time from lastUpdateTime instead of createTime. 3 maps to
            // shipped, 4 to completed and 5 to payment failed.
            switch (entity.getPayStatus()) {
                case 3:
                    ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_shipped));
                    ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_shipped_hint));
                    break;
                case 4:
                    ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_completed));
                    ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_completed_hint));
                    break;
                case 5:
                    ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_pay_failed));
                    ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_pay_failed_hint));
                    break;
            }
        } else {
            ((DetailLayout) findViewCached(R.id.mLayoutRealPay)).setTextTitle(getResources().getString(R.string.order_paid_amount));
            ((TextView) findViewCached(R.id.mTvStatusTime)).setText(FormatUtilsKt.formatDateTime(entity.getCreateTime()));
            // Pickup type 2 shows self pickup whatever the express status is.
            if (entity.getPickingUpType() == 2) {
                ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.delivery_self_pickup));
                ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_pickup_hint));
            } else {
                // An express status other than 1, 2 or 3 leaves the title and hint texts as they
                // were before this call.
                switch (entity.getExpressStatus()) {
                    case 1:
                        ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_wait_ship));
                        ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_wait_ship_hint));
                        break;
                    case 2:
                        ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_wait_receive));
                        ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_wait_receive_hint));
                        break;
                    case 3:
                        ((TextView) findViewCached(R.id.mTvStatusTitle)).setText(getResources().getString(R.string.order_received));
                        ((TextView) findViewCached(R.id.mTvStatusHint)).setText(getResources().getString(R.string.order_received_hint));
                        break;
                }
            }
        }
    }

    /**
     * Runs on every showOrderInfo, so the buttons are rebound and get a fresh callback after
     * each reload. A null order is passed through to the binder.
     */
    private void bindOrderButtons(@Nullable Order entity) {
        // mask 32 lets the binder use its default for the int argument passed as 0
        OrderButtonBinder.bindOrderButtonsDefault(OrderButtonBinder.INSTANCE, getResources(), entity,
                (EffectColorButton) findViewCached(R.id.mBtn1),
                (EffectColorButton) findViewCached(R.id.mBtn2),
                (EffectColorButton) findViewCached(R.id.mBtn3), 0,
                new Function2() {
                    @Override
                    public Object invoke(Object actionType, Object data) {
                        // The binder passes a boxed number and a string, so both are cast before
                        // dispatch.
                        onAction(((Number) actionType).intValue(), (String) data);
                        return Unit.INSTANCE;
                    }

                    private void onAction(int actionType, @Nullable String data) {
                        // Types are compared in this fixed order against the binder's constants. A
                        // type that matches none of them does nothing.
                        if (actionType == OrderButtonBinder.INSTANCE.getPayAction()) {
                            Bundle bundle = new Bundle();
                            // Uses the same intentData key that initViews reads, carrying the
                            // order id as a long.
                            bundle.putLong(IntentKeys.INSTANCE.getIntentData(), orderId);
                            ImageLoadUtilsKt.startActivityWithExtras(OrderDetailActivity.this, OrderConfirmActivity.class, bundle);
                        } else if (actionType == OrderButtonBinder.INSTANCE.getCancelAction()) {
                            // The cancel button has a null listener. The OK button runs
                            // CancelOrderAction, which cancels through the presenter using
                            // orderId.
                            new TipDialog.Builder()
                                    .setMessage(getResources().getString(R.string.order_cancel_message))
                                    .setCancel(getResources().getString(R.string.text_cancel), null)
                                    .setOk(getResources().getString(R.string.text_confirm), new CancelOrderAction(OrderDetailActivity.this))
                                    .show(getSupportFragmentManager());
                        } else if (actionType == OrderButtonBinder.INSTANCE.getRemindAction()) {
                            // The OK action is ConfirmReceiptAction, which calls the presenter's
                            // confirmReceipt.
                            new TipDialog.Builder()
                                    .setTitle(getResources().getString(R.string.text_tip))
                                    .setMessage(getResources().getString(R.string.contact_saler_message))
                                    .setCancel(getResources().getString(R.string.text_cancel), null)
                                    .setOk(getResources().getString(R.string.text_contact), new ConfirmReceiptAction(OrderDetailActivity.this))
                                    .show(getSupportFragmentManager());
                        } else if (actionType == OrderButtonBinder.INSTANCE.getDeleteAction()) {
                            Bundle bundle = new Bundle();
                            // Opens MainActivity with index 0 in the bundle; the order id is not
                            // passed.
                            bundle.putInt(IntentKeys.INSTANCE.getIntentIndex(), 0);
                            ImageLoadUtilsKt.startActivityWithExtras(OrderDetailActivity.this, MainActivity.class, bundle);
                        } else if (actionType == OrderButtonBinder.INSTANCE.getLogisticsAction()) {
                            Bundle bundle = new Bundle();
                            // The id is put as a long under the itId key. initViews reads that
                            // same key as a string for bottomHint.
                            bundle.putLong(IntentKeys.INSTANCE.getItId(), orderId);
                            ImageLoadUtilsKt.startActivityWithExtras(OrderDetailActivity.this, AfterSalesListActivity.class, bundle);
                        } else if (actionType == OrderButtonBinder.INSTANCE.getReviewAction()) {
                            // The OK action is DeleteOrderAction built from this activity, which
                            // calls deleteOrder on the presenter with orderId.
                            new TipDialog.Builder()
                                    .setMessage(getResources().getString(R.string.order_return_message))
                                    .setCancel(getResources().getString(R.string.text_cancel), null)
                                    .setOk(getResources().getString(R.string.text_confirm), new DeleteOrderAction(OrderDetailActivity.this))
                                    .show(getSupportFragmentManager());
                        } else if (actionType == OrderButtonBinder.INSTANCE.getRefundAction()) {
                            // Builds the same kind of bundle as the logistics action but opens
                            // TransferActivity.
                            Bundle bundle = new Bundle();
                            bundle.putLong(IntentKeys.INSTANCE.getItId(), orderId);
                            ImageLoadUtilsKt.startActivityWithExtras(OrderDetailActivity.this, TransferActivity.class, bundle);
                        }
                    }
                }, 32, null);
    }

    public void bindAddress(@Nullable UserAddress address) {
        // An address whose id is 0 is treated like a null address and hides the whole section.
        if (address != null && address.getId() != 0) {
            ((ConstraintLayout) findViewCached(R.id.mLayoutAddress)).setVisibility(View.VISIBLE);
            ((TextView) findViewCached(R.id.mTvAddressCity)).setText(address.getLocationAddress());
            ((TextView) findViewCached(R.id.mTvAddressDetail)).setText(address.getAddress());
            ((TextView) findViewCached(R.id.mTvAddressUser)).setText(address.showName());
        } else {
            ((ConstraintLayout) findViewCached(R.id.mLayoutAddress)).setVisibility(View.GONE);
        }
    }

    @Override
    public void showSalerInfo(@Nullable SalerInfo salerInfo) {
        // A null salerInfo or mobile number is replaced by an empty string before formatting.
        String message = String.format(getResources().getString(R.string.sku_call_phone),
                salerInfo == null || salerInfo.getMobile() == null ? "" : salerInfo.getMobile());
        new TipDialog.Builder()
                .setMessage(message)
                .setCancel(getResources().getString(R.string.text_cancel), null)
                .setOk(getResources().getString(R.string.text_confirm), new Function0() {
                    @Override
                    public Object invoke() {
                        // Dials the same number shown in the message, with the same empty-string
                        // fallback, read from salerInfo when OK is pressed.
                        PhoneDialer.INSTANCE.dial(OrderDetailActivity.this,
                                salerInfo == null || salerInfo.getMobile() == null ? "" : salerInfo.getMobile());
                        return Unit.INSTANCE;
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Left empty: this screen draws only from showOrderInfo.
     */
    @Override
    public void showOrderData(@Nullable Data<Order> entity) {

    }

    @Override
    public void showOrderInfo(@Nullable Order entity) {
        // With a null order, the adapter gets status 0 instead of an express status.
        if (adapter != null) adapter.setOrderStatus(entity == null ? 0 : entity.getExpressStatus());
        if (adapter != null) {
            List<OrderSubDto> orderSubDtos = entity == null ? null : entity.getOrderSubDtos();
            // Hands the adapter a new list built by toList. A null order or null sub-list passes
            // null.
            adapter.setNewData(orderSubDtos == null ? null : CollectionsKt.toList(orderSubDtos));
        }
        // Runs after the adapter update. bindOrderInfo and bindAddress each handle a null order on
        // their own.
        bindOrderInfo(entity);
        bindAddress(entity == null ? null : entity.getMobileUserAddress());
        // The buttons are rebound even when the order is null.
        bindOrderButtons(entity);
    }

    @Override
    public void reloadOrder() {
        // Reloads with the same id read in initViews, and the result is rebound through
        // showOrderInfo.
        getPresenter().loadOrderDetail(String.valueOf(orderId));
    }

    /**
     * Filled only by findViewCached and never cleared, so views found once are reused for the
     * activity's whole life.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * just like {@link Activity#findViewById(int)}
     * <p>
     * but use cache if possible.
     *
     * @param id R.id.xxx
     * @return view
     */
    @Nullable
    public View findViewCached(int id) {
        // The map key is the boxed id.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // Only views that were found are stored, so an id with no view is looked up again on
            // every call.
            if (view != null)
                viewCache.put(id, view);
        }
        // May return null when the layout has no view with this id.
        return view;
    }
}
