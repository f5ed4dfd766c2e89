/*
 * Runs the order confirmation screen: it reads an order id from the intent, picks default delivery
 * and U-token options, and asks the presenter to settle; the presenter answers through
 * onOrderSettled, onDefaultAddressLoaded and onOrderCreated. The delivery type, U-token choice and
 * address are shared state, and each change to them ends in another loadSettle call, so the totals
 * always follow the latest choices. The confirm button passes the same choices on to PayActivity,
 * while the transfer button, shown only to salers, creates an order and opens TransferActivity.
 * Static access methods let DeliverySelectCallback and the local click classes read and change the
 * private state.
 */
package com.belriza.intl.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BaseMvpActivity;
import app.config.IntentKeys;
import contract.OrderConfirmView;
import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;
import app.presenter5.OrderPresenter2;
import app.common.UserSession;
import app.media.PhoneDialer;
import app.ui.list.ColorDividerItemDecoration;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AssetsInfo;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.SelectItem;
import com.belriza.intl.model.bean.ShopCarRouteResp;
import com.belriza.intl.model.bean.UserAddress;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.ui.company.TransferActivity;
import com.belriza.intl.ui.mine.MyAddressActivity;
import com.belriza.intl.ui.order.adapter.ConfirmAdapter;
import com.belriza.intl.ui.pay.PayActivity;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 功能描述：订单确认
 * </p>
 *
 */
public final class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmView, OrderPresenter2> implements OrderConfirmView {
    /**
     * Zero means a checkout straight from the cart and a non-zero value means an existing order;
     * it picks the button text in initViews and the presenter call in loadSettle, and it is passed
     * on to PayActivity.
     */
    private long orderId;

    /**
     * The adapter holds this same list instance, so onOrderSettled clears and refills it rather
     * than assigning a new list.
     */
    private List<Carts> carts = new ArrayList<>();
    private ConfirmAdapter adapter;                         //列表数据适配器

    /**
     * Null when no address is chosen or the delivery type needs none; settlement and both order
     * buttons send its id as a decimal string, or null.
     */
    private UserAddress address;

    /**
     * Both texts come from the last settlement and are handed to the U-token dialog when it opens;
     * they stay null until a settlement carries the matching part. For example, a ubi of 12.5 is
     * stored as "12.5".
     */
    private String ubiText;
    private String integralDeductionText;
    /**
     * Copied from the last settlement, or false when the settlement is null, and forwarded to
     * PayActivity.
     */
    private boolean existBigProduct;

    /**
     * Set only by onUTokenClick and null until the U-token dialog has been opened once.
     */
    private SelectOrderDialog selectDialog;         //选择框

    /**
     * Built on first use because getResources is not ready while fields are initialised. The
     * numbers 2, 1 and 3 are the pickingUpType values sent to settlement and payment, and their
     * order fixes which entry initViews picks by index.
     */
    private final Lazy deliveryTypeOptions = LazyKt.lazy(new Function0<List<SelectItem>>() {
        @Override
        public final List<SelectItem> invoke() {
            return kotlin.collections.CollectionsKt.listOf(new SelectItem(getResources().getString(R.string.delivery_self_pickup), 2, false),
                    new SelectItem(getResources().getString(R.string.delivery_express), 1, false),
                    new SelectItem(getResources().getString(R.string.delivery_logistics), 3, false));      //配送方式选项
        }
    });

    /**
     * The number 1 means U-tokens are used and 0 means they are not; initViews picks index 1, so a
     * checkout starts without U-tokens.
     */
    private final Lazy useIntegralOptions = LazyKt.lazy(new Function0<List<SelectItem>>() {
        @Override
        public final List<SelectItem> invoke() {
            return kotlin.collections.CollectionsKt.listOf(new SelectItem(getResources().getString(R.string.order_use_utoken), 1, false),
                    new SelectItem(getResources().getString(R.string.order_no_utoken), 0, false));      //是否使用U令牌
        }
    });

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById; only
     * non-null results are stored.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * These static accessors give DeliverySelectCallback, a separate class in the package, and the
     * static onUTokenClick a way to reach private fields and methods.
     */
    public static final List accessDeliveryTypeList(OrderConfirmActivity activity) {
        return activity.getDeliveryTypeList();
    }

    public static final boolean accessExistBigProduct(OrderConfirmActivity activity) {
        return activity.existBigProduct;
    }

    public static final long accessOrderId(OrderConfirmActivity activity) {
        return activity.orderId;
    }

    public static final OrderPresenter2 accessPresenter(OrderConfirmActivity activity) {
        return activity.getPresenter();
    }

    public static final SelectItem accessPickingUpItem(OrderConfirmActivity activity) {
        return activity.pickingUpItem;
    }

    public static final SelectItem accessIntegralItem(OrderConfirmActivity activity) {
        return activity.integralItem;
    }

    public static final UserAddress accessAddress(OrderConfirmActivity activity) {
        return activity.address;
    }

    /**
     * The setters only store the value; callers that need new totals call accessLoadSettle
     * afterwards, as both selection handlers do.
     */
    public static final void accessSetPickingUpItem(OrderConfirmActivity activity, SelectItem item) {
        activity.pickingUpItem = item;
    }

    public static final void accessSetIntegralItem(OrderConfirmActivity activity, SelectItem item) {
        activity.integralItem = item;
    }

    public static final void accessSetAddress(OrderConfirmActivity activity, UserAddress address) {
        activity.address = address;
    }

    public static final void accessLoadSettle(OrderConfirmActivity activity) {
        activity.loadSettle();
    }

    /**
     * The first call builds the list through the lazy holder; every later call returns that same
     * list.
     */
    private List<SelectItem> getDeliveryTypeList() {
        return (List) this.deliveryTypeOptions.getValue();
    }

    private List<SelectItem> getIntegralTypeList() {
        return (List) this.useIntegralOptions.getValue();
    }

    /**
     * Null until initViews stores one of the deliveryTypeOptions entries; later it holds whatever
     * the delivery dialog confirmed.
     */
    @Nullable
    private SelectItem pickingUpItem;
    @Nullable
    private SelectItem integralItem;

    /**
     * Wires the delivery row, address card, confirm button and transfer button through the
     * setClickDelay helper, while the U-token text gets a plain click listener.
     */
    private final void initListener() {
        LinearLayout mLayoutDelivery = (LinearLayout) this.findCachedViewById(R.id.mLayoutDelivery);
        // Opens the delivery dialog with the three options and the current choice preselected; the
        // choice is applied only on confirm, through DeliverySelectCallback.
        final class DeliveryClickAction extends Lambda implements Function0 {
            DeliveryClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                SelectOrderDialog.Builder builder = (new SelectOrderDialog.Builder()).setTitle(getResources().getString(R.string.order_delivery_title)).setItems(OrderConfirmActivity.accessDeliveryTypeList(OrderConfirmActivity.this)).setSelected(OrderConfirmActivity.accessPickingUpItem(OrderConfirmActivity.this)).setOnConfirm(new DeliverySelectCallback(OrderConfirmActivity.this));
                FragmentManager fragmentManager = OrderConfirmActivity.this.getSupportFragmentManager();
                builder.show(fragmentManager);
            }
        }

        ClickDelayKt.setClickDelay$default(mLayoutDelivery, false, new DeliveryClickAction(), 1, null);
        ConstraintLayout mLayoutAddress = (ConstraintLayout) this.findCachedViewById(R.id.mLayoutAddress);
        final class AddressClickAction extends Lambda implements Function0 {
            AddressClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            /**
             * Opens MyAddressActivity for request code 100 with center type 1; the chosen address
             * comes back through onActivityResult, which acts only on that code.
             */
            public final void onClick() {
                final Class targetClass = MyAddressActivity.class;
                OrderConfirmActivity activity = OrderConfirmActivity.this;
                Bundle bundle = new Bundle();
                bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 1);
                ImageLoadUtilsKt.startActivityForResultWithExtras(activity, 100, targetClass, bundle);
            }
        }

        ClickDelayKt.setClickDelay$default(mLayoutAddress, false, new AddressClickAction(), 1, null);
        final OrderConfirmActivity activity = OrderConfirmActivity.this;
        ((TextView) this.findCachedViewById(R.id.mTvUToken)).setOnClickListener(view -> {
            onUTokenClick(activity, view);
        });
        TextView mBtnConfirm = (TextView) this.findCachedViewById(R.id.mBtnConfirm);
        final class ConfirmClickAction extends Lambda implements Function0 {
            ConfirmClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            /**
             * Builds the PayActivity extras from the current state: order id (zero for a cart
             * checkout), useIntegral, pickingUpType, addressId and existBigProduct. For an address
             * with id 42 the extra is the string "42"; with no address it is null.
             */
            public final void onClick() {
                final Class targetClass = PayActivity.class;
                OrderConfirmActivity activity = OrderConfirmActivity.this;
                Bundle bundle = new Bundle();
                bundle.putLong(IntentKeys.INSTANCE.getIntentData(), accessOrderId(activity));
                SelectItem item = activity.integralItem;
                // checkNotNull throws if either option is still null; initViews sets both while
                // the screen is created.
                Intrinsics.checkNotNull(item);
                bundle.putInt("useIntegral", item.getNo());
                item = activity.pickingUpItem;
                Intrinsics.checkNotNull(item);
                bundle.putInt("pickingUpType", item.getNo());
                UserAddress selectedAddress = activity.address;
                bundle.putString("addressId", selectedAddress == null ? null : Long.valueOf(selectedAddress.getId()).toString());
                bundle.putBoolean("existBigProduct", accessExistBigProduct(activity));
                ImageLoadUtilsKt.startActivityWithExtras(activity, targetClass, bundle);
            }
        }

        ClickDelayKt.setClickDelay$default(mBtnConfirm, false, new ConfirmClickAction(), 1, null);
        // initViews shows this button only when the logged-in user is a saler, and hides it
        // otherwise.
        EffectColorButton mBtnTransfer = (EffectColorButton) this.findCachedViewById(R.id.mBtnTransfer);
        final class TransferClickAction extends Lambda implements Function0 {
            TransferClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            /**
             * Same parameters as settlement plus fixed payType and terminalType of 2; the
             * presenter creates the order and answers through onOrderCreated.
             */
            public final void onClick() {
                HashMap<String, Object> map = new HashMap<>();
                SelectItem item = integralItem;
                Intrinsics.checkNotNull(item);
                map.put("useIntegral", item.getNo());
                map.put("payType", 2);
                map.put("terminalType", 2);
                item = pickingUpItem;
                Intrinsics.checkNotNull(item);
                map.put("pickingUpType", item.getNo());
                UserAddress selectedAddress = OrderConfirmActivity.accessAddress(OrderConfirmActivity.this);
                // Unlike the confirm path, no order id is put in the map.
                map.put("addressId", selectedAddress == null ? null : Long.valueOf(selectedAddress.getId()).toString());
                accessPresenter(OrderConfirmActivity.this).createOrder(map);
            }
        }

        ClickDelayKt.setClickDelay$default(mBtnTransfer, false, new TransferClickAction(), 1, null);
    }

    /**
     * Static, so the activity is passed in explicitly. The dialog shows the balance and deduction
     * texts from the last settlement, and a choice takes effect as soon as it is selected
     * (setOnSelect), not on confirm as with delivery.
     */
    private static final void onUTokenClick(final OrderConfirmActivity activity, View view) {
        final class IntegralSelectAction extends Lambda implements Function1 {
            IntegralSelectAction() {
                super(1);
            }

            @Override
            public Object invoke(Object selected) {
                onSelected((SelectItem) selected);
                return Unit.INSTANCE;
            }

            /**
             * Re-settling here makes onOrderSettled push fresh figures into the still-open dialog
             * through updateUToken.
             */
            public final void onSelected(@NotNull SelectItem selectItem) {
                accessSetIntegralItem(activity, selectItem);
                OrderConfirmActivity.accessLoadSettle(activity);
            }
        }

        SelectOrderDialog.Builder builder = (new SelectOrderDialog.Builder()).setTitle(activity.getResources().getString(R.string.order_utoken_title)).setUTokenVisible(true).setUToken(activity.ubiText).setUDisc(activity.integralDeductionText).setItems(activity.getIntegralTypeList()).setSelected(activity.integralItem).setOnSelect(new IntegralSelectAction());
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The dialog is kept so a later onOrderSettled can refresh its balance and deduction figures
        // while it is open.
        activity.selectDialog = builder.show(fragmentManager);
    }

    /**
     * The layout manager refuses vertical scrolling, so the list does not scroll by itself;
     * orientation 1 is LinearLayoutManager.VERTICAL, and the decoration adds a transparent 12dp
     * gap between items.
     */
    private final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(1);
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(this, PhoneDialer.INSTANCE.dpToPx(this, 12.0F), R.color.transparent);
        ((RecyclerView) this.findCachedViewById(R.id.mRecyclerView)).addItemDecoration(decoration);
        ((RecyclerView) this.findCachedViewById(R.id.mRecyclerView)).setLayoutManager(layoutManager);
        adapter = new ConfirmAdapter(false, 1, null);
        ((RecyclerView) this.findCachedViewById(R.id.mRecyclerView)).setAdapter(adapter);
        // The adapter is given the same carts list instance that onOrderSettled refills in place, so
        // notifyDataSetChanged is enough to refresh it.
        ConfirmAdapter confirmAdapter = adapter;
        if (confirmAdapter != null) {
            confirmAdapter.setNewInstance(carts);
        }

    }

    /**
     * Requires integralItem and pickingUpItem to be set, which initViews does before its first
     * call; calling earlier fails the not-null checks. The address id is sent only when an address
     * is selected, so pickup settles with a null id.
     */
    private final void loadSettle() {
        // Picks the call by order id and sends option numbers, not names. For example, order id 0,
        // no U-tokens, express and address 7 gives settleShopCar(0, 1, "7"), while order id 5
        // gives repayShopCarOrder(0, 1, "7", "5").
        long currentOrderId = orderId;
        String addressId = null;
        OrderPresenter2 presenter = getPresenter();
        SelectItem item = integralItem;
        Intrinsics.checkNotNull(item);
        int useIntegral = item.getNo();
        item = pickingUpItem;
        Intrinsics.checkNotNull(item);
        int pickingUpType = item.getNo();
        UserAddress selectedAddress = address;
        if (currentOrderId != 0L) {
            if (selectedAddress != null) {
                addressId = Long.valueOf(selectedAddress.getId()).toString();
            }

            presenter.repayShopCarOrder(useIntegral, pickingUpType, addressId, String.valueOf(currentOrderId));
        } else {
            if (selectedAddress != null) {
                addressId = Long.valueOf(selectedAddress.getId()).toString();
            }

            presenter.settleShopCar(useIntegral, pickingUpType, addressId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViews() {
        // Missing extra yields 0, which selects the cart checkout path and the pay-now button
        // text; any other id selects the submit text.
        long id = this.getIntent().getLongExtra(IntentKeys.INSTANCE.getIntentData(), 0L);
        this.orderId = id;
        ((TextView) this.findCachedViewById(R.id.mBtnConfirm)).setText(this.getResources().getString(id == 0L ? R.string.order_pay_now : R.string.order_submit));
        UserBean user = UserSession.INSTANCE.getUser();
        // A null user counts as not a saler, so the transfer button is hidden.
        boolean isSaler = user != null && user.isSaler() == 1;
        if (isSaler) {
            ((EffectColorButton) this.findCachedViewById(R.id.mBtnTransfer)).setVisibility(View.VISIBLE);
        } else {
            ((EffectColorButton) this.findCachedViewById(R.id.mBtnTransfer)).setVisibility(View.GONE);
        }

        // Listeners and list come first, then both options must be set before loadSettle, whose
        // not-null checks need them. Index 0 is self pickup (2) and index 1 is no U-tokens (0), so
        // the first settlement goes out with a null address id.
        this.initListener();
        this.initRecyclerView();
        this.pickingUpItem = this.getDeliveryTypeList().get(0);
        ((TextView) this.findCachedViewById(R.id.mTvDeliveryType)).setText(this.pickingUpItem == null ?
                null : this.pickingUpItem.getName());
        this.integralItem = this.getIntegralTypeList().get(1);
        this.loadSettle();
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectOrderConfirmActivity(this);
    }

    /**
     * When findViewById returns null nothing is cached, so a later call looks the id up again.
     */
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Acts only on request 100 with RESULT_OK; a cancelled pick leaves the address unchanged. An
     * OK result with no data passes null, which clears the address and shows the empty-address
     * text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserAddress selected;
        selected = null;
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if(data != null) {
                selected = (UserAddress) data.getSerializableExtra(IntentKeys.INSTANCE.getIntentData());
            }

            this.onDefaultAddressLoaded(selected);
        }

    }

    @Override
    public void onDefaultAddressLoaded(@Nullable UserAddress address) {
        this.address = address;
        if (address != null) {
            ((TextView) this.findCachedViewById(R.id.mTvAddressCity)).setText(address.getLocationAddress());
            ((TextView) this.findCachedViewById(R.id.mTvAddressCity)).setVisibility(View.VISIBLE);
            ((TextView) this.findCachedViewById(R.id.mTvAddressDetail)).setText(address.getAddress());
            ((TextView) this.findCachedViewById(R.id.mTvAddressUser)).setText(address.showName());
            ((TextView) this.findCachedViewById(R.id.mTvAddressUser)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.findCachedViewById(R.id.mTvAddressCity)).setVisibility(View.GONE);
            ((TextView) this.findCachedViewById(R.id.mTvAddressDetail)).setText(this.getResources().getString(R.string.order_address_empty));
            ((TextView) this.findCachedViewById(R.id.mTvAddressUser)).setVisibility(View.GONE);
        }
        loadSettle();
    }

    @Override
    public void onOrderCreated(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(IntentKeys.INSTANCE.getItId(), id);
        ImageLoadUtilsKt.startActivityWithExtras(this, TransferActivity.class, bundle);
    }

    @Override
    public void onOrderSettled(@Nullable OrderSettle settle) {
        AssetsInfo assetsInfo = settle == null ? null : settle.getAssetsInfo();
        String ubi = null;
        if (assetsInfo != null) {
            // The ubi value is turned into text with Double.toString, so 3 becomes "3.0".
            ubi = Double.valueOf(assetsInfo.getUbi()).toString();
        }

        this.ubiText = ubi;
        ShopCarRouteResp routeResp = settle == null ? null : settle.getShopCarRouteResp();
        String deduction = null;
        if (routeResp != null) {
            deduction = Double.valueOf(routeResp.getIntegralDeductionAmount()).toString();
        }

        this.integralDeductionText = deduction;
        this.existBigProduct = settle == null ? false : settle.existBigProduct();
        // Keeps an open U-token dialog in step with the new balance and deduction without
        // reopening it.
        if (this.selectDialog != null) {
            SelectOrderDialog dialog = this.selectDialog;
            dialog.updateUToken(this.ubiText, this.integralDeductionText);
        }

        // The total count is formatted as text into the resource pattern; for example, a count of
        // 3 fills the pattern with "3".
        String format = this.getResources().getString(R.string.order_select_count);
        Object[] args = new Object[1];
        args[0] = String.valueOf(settle == null ? null : Integer.valueOf(settle.totalCount()));
        String text = String.format(format, Arrays.copyOf(args, 1));
        ((TextView) this.findCachedViewById(R.id.mTvSelectCount)).setText(text);
        format = this.getResources().getString(R.string.order_total_money);
        args = new Object[1];
        args[0] = String.valueOf(settle == null ? null : Integer.valueOf(settle.totalCount()));
        text = String.format(format, Arrays.copyOf(args, 1));
        ((TextView) this.findCachedViewById(R.id.mTvPayCount)).setText(text);
        ((TextView) this.findCachedViewById(R.id.mTvTotalPrice)).setText("$" + (routeResp == null ? null : routeResp.getShouldPayAmount()));
        ((TextView) this.findCachedViewById(R.id.mTvPayMoney)).setText("$" + (routeResp == null ? null : routeResp.getShouldPayAmount()));
        ((TextView) this.findCachedViewById(R.id.mTvTotalMoney)).setText("$" + (routeResp == null ? null : routeResp.getGoodsAmount()));
        ((TextView) this.findCachedViewById(R.id.mTvDeliveryFee)).setText("$" + (routeResp == null ? null : routeResp.getPostageAmount()));
        ((TextView) this.findCachedViewById(R.id.mTvUToken)).setText("-" + (routeResp == null ? null : routeResp.getIntegralDeductionAmount()));
        // Clearing and refilling the shared list keeps the adapter pointing at current data; a
        // settlement without cart items leaves the list empty.
        List currentCarts = this.carts;
        if (currentCarts != null) {
            currentCarts.clear();
        }

        if (settle != null) {
            List cartSpuVos = settle.getCartSpuVos();
            if (cartSpuVos != null) {
                List targetCarts = this.carts;
                if (targetCarts != null) {
                    targetCarts.addAll(cartSpuVos);
                }
            }
        }

        // The whole list is redrawn, since its contents were replaced rather than edited item by
        // item.
        RecyclerView.Adapter listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }
}
