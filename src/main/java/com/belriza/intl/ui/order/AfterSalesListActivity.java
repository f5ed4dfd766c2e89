/*
 * Shows the after-sales items of one order as a vertical list. initViews reads the order id from
 * the intent and builds the RecyclerView and adapter. It then asks the presenter to load that
 * order. The result comes back through onOrderInfoLoaded, which passes the order's express status
 * and sub-orders to the adapter. Tapping an item starts AfterSalesDetailActivity with the order id
 * and the tapped item, and the other view callbacks do nothing here.
 */
package com.belriza.intl.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.IntentKeys;
import contract.ActivityView;
import app.rx.ImageLoadUtilsKt;
import app.mvp.BaseMvpActivity;
import app.presenter5.AfterSalesDetailPresenter;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.OrderSubDto;
import com.belriza.intl.ui.order.adapter.AfterSalesAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AfterSalesListActivity extends BaseMvpActivity<ActivityView, AfterSalesDetailPresenter> implements ActivityView {
    /**
     * Read from the intent in initViews, falling back to 0 when the extra is absent. The presenter
     * gets it as a decimal string, and each detail bundle gets it as a long.
     */
    private long orderId;

    @Nullable
    private AfterSalesAdapter adapter;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static accessor the anonymous click listener uses to read orderId from the enclosing
     * activity.
     */
    public static final long getOrderId(AfterSalesListActivity afterSalesListActivity) {
        return afterSalesListActivity.orderId;
    }

    /**
     * Callers cast the lookup result without a null check, so the layout must contain
     * mRecyclerView.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created before the order is loaded, so onOrderInfoLoaded can fill it later; it
        // stays null only if this setup never ran.
        this.adapter = new AfterSalesAdapter(false, 1, null);
        ((RecyclerView) findViewCached(R.id.mRecyclerView)).setAdapter(this.adapter);
        AfterSalesAdapter afterSalesAdapter = this.adapter;
        if (afterSalesAdapter != null) {
            // Opens the after-sales detail page for the clicked item.
            afterSalesAdapter.setClickListener(new Function2<Integer, OrderSubDto, Unit>() {
                @Override
                public Unit invoke(Integer position, @NotNull OrderSubDto item) {
                    Bundle bundle = new Bundle();
                    // Sends the parent order's id, not an id taken from the item, together with
                    // the item itself. putSerializable requires OrderSubDto to be Serializable.
                    bundle.putLong(IntentKeys.INSTANCE.getItId(), AfterSalesListActivity.getOrderId(AfterSalesListActivity.this));
                    bundle.putSerializable(IntentKeys.INSTANCE.getIntentData(), item);
                    ImageLoadUtilsKt.startActivityWithExtras(AfterSalesListActivity.this, AfterSalesDetailActivity.class, bundle);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_list;
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, so the presenter is then asked for order "0".
        this.orderId = getIntent().getLongExtra(IntentKeys.INSTANCE.getItId(), 0L);
        setupRecyclerView();
        // The adapter must exist before this call, because onOrderInfoLoaded drops the result while the
        // adapter is null.
        getPresenter().loadOrderInfo(String.valueOf(this.orderId));
    }

    @Override
    protected void injectComponent() {
        createComponent().injectAfterSalesListActivity(this);
    }

    /**
     * Returns the cached view, or falls back to findViewById. Only views that are found get
     * cached, so an id that is absent from the layout is searched again on every call and yields
     * null.
     */
    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    /**
     * These ActivityView callbacks are not used by this screen and are left empty.
     */
    @Override
    public void onPermissionDenied(boolean showRationale) {
    }

    @Override
    public void onOrderInfoLoaded(@Nullable Order data) {
        AfterSalesAdapter afterSalesAdapter = this.adapter;
        if (afterSalesAdapter != null) {
            // A null order still resets the adapter, giving it status 0 here and a null list
            // below.
            afterSalesAdapter.setOrderStatus(data == null ? 0 : data.getExpressStatus());
        }
        AfterSalesAdapter afterSalesAdapter2 = this.adapter;
        if (afterSalesAdapter2 != null) {
            List<OrderSubDto> list = null;
            if (data != null) {
                List<OrderSubDto> orderSubDtos = data.getOrderSubDtos();
                if (orderSubDtos != null) {
                    // toMutableList copies the sub-orders into a new list, so changes the adapter
                    // makes do not reach the Order's own list.
                    list = CollectionsKt.toMutableList(orderSubDtos);
                }
            }
            afterSalesAdapter2.setNewData(list);
        }
    }

    @Override
    public void onImageUploaded(@Nullable String error, @NotNull String tag) {
    }

    @Override
    public void onPermissionGranted(int statusCode) {
    }

    @Override
    public void onAfterSalesSubmitted() {
    }
}
