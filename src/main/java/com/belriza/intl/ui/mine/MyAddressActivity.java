/*
 * Lists the user's saved addresses and lets them add, edit or delete one, or pick one in selection
 * mode. initViews reads the mode extra, binds the add button and builds the list. The presenter
 * reloads addresses on every onResume, on refreshAddresses and in onAddressDeleted, and each
 * result lands in showAddresses, which replaces the adapter data. Row child clicks are dispatched
 * on the clicked view's id.
 */
package com.belriza.intl.ui.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapter.UserAddressAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserAddress;

import app.config.IntentKeys;

import ui.view.AddressView;

import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter2.AddressPresenter;

import app.media.Logger;

public final class MyAddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView {

    @Nullable private UserAddressAdapter addressAdapter;
    /**
     * Read once in initViews and 0 when the extra is missing. Only 1 lets the select button return
     * an address.
     */
    private int mode;
    /**
     * Id-to-view memo filled by findViewCache and never cleared in this activity.
     */
    @NotNull public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void bindAddButton() {
        TextView textView = (TextView) findViewCache(R.id.mBtnConfirm);
        final class AddAddressClick extends Lambda<Unit> implements Function0<Unit> {
            AddAddressClick() {
                super(0);
            }

            @Override public Unit invoke() {
                openAddAddress();
                return Unit.INSTANCE;
            }

            public final void openAddAddress() {
                // Starts AddAddressActivity with no extras, because mask 2 defaults the extras
                // parameter; the edit path passes the address instead.
                ImageLoadUtilsKt.startActivityWithExtras$default(MyAddressActivity.this, AddAddressActivity.class, null, 2, null);
            }
        }
        ClickDelayKt.setClickDelay$default(textView, false, new AddAddressClick(), 1, null);
    }

    private void setupAddressList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 1 is the vertical orientation constant.
        manager.setOrientation(1);
        ((RecyclerView) findViewCache(R.id.mListAddress)).setLayoutManager(manager);
        addressAdapter = new UserAddressAdapter();
        ((RecyclerView) findViewCache(R.id.mListAddress)).setAdapter(addressAdapter);
        BaseQuickAdapter baseAdapter = addressAdapter;
        if (baseAdapter != null) {
            // The child-click listener below fires only for these three registered ids.
            baseAdapter.addChildClickViewIds(com.youth.banner.R.id.right, R.id.tvEdit, R.id.tvSelect);
        }
        BaseQuickAdapter baseAdapter2 = addressAdapter;
        if (baseAdapter2 != null) {
            baseAdapter2.setOnItemChildClickListener((adapter, view, i) -> onAddressChildClick(this, adapter, view, i));
        }
    }

    private static final void onAddressChildClick(MyAddressActivity myAddressActivity, BaseQuickAdapter baseAdapter, View view, int i) {
        UserAddress address = (UserAddress) baseAdapter.getItem(i);
        // A null item is ignored, and an id that matches none of the three branches does nothing.
        if (address != null) {
            int id = view.getId();
            if (id == R.id.tvEdit) {
                Bundle bundle = new Bundle();
                IntentKeys intentKeys = IntentKeys.INSTANCE;
                // The edit screen receives the address as a Serializable under the shared data
                // key.
                bundle.putSerializable(intentKeys.getIntentData(), address);
                Unit unit = Unit.INSTANCE;
                ImageLoadUtilsKt.startActivityWithExtras(myAddressActivity, AddAddressActivity.class, bundle);
            } else if (id == R.id.tvSelect) {
                // Only returns the chosen address when opened in selection mode
                if (myAddressActivity.mode == 1) {
                    Intent intent = new Intent();
                    IntentKeys intentKeys2 = IntentKeys.INSTANCE;
                    intent.putExtra(intentKeys2.getIntentData(), address);
                    Unit unit2 = Unit.INSTANCE;
                    // -1 is RESULT_OK. The caller reads the chosen address from the data key, and
                    // finishing hands the result back at once.
                    myAddressActivity.setResult(-1, intent);
                    myAddressActivity.finish();
                }
            } else if (id == com.youth.banner.R.id.right) {
                AddressPresenter addressPresenter = myAddressActivity.getPresenter();
                // Deletion goes by id, and the list is then reloaded in onAddressDeleted rather
                // than changed locally.
                addressPresenter.deleteAddress(address.getId());
            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override protected void initViews() {
        IntentKeys intentKeys = IntentKeys.INSTANCE;
        mode = getIntent().getIntExtra(intentKeys.getIntentCenterType(), 0);
        bindAddButton();
        setupAddressList();
    }

    @Override protected void injectComponent() {
        createComponent().injectMyAddressActivity(this);
    }

    /**
     * A miss, including an id not in the layout, returns null and is not stored, so it is looked
     * up again on the next call.
     */
    @Nullable public View findViewCache(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }

    @Override public void refreshAddresses() {
        getPresenter().getMyAddresses();
    }

    @Override public void showAddresses(@Nullable List<UserAddress> list) {
        Logger logger = Logger.INSTANCE;
        // Logs the list size, e.g. "address == 3" for three entries or "address == null" when
        // there is no list; the null and 2 default the last parameter.
        Logger.logErrorDefault(logger, "address == " + (list == null ? null : Integer.valueOf(list.size())), null, 2, null);
        BaseQuickAdapter baseAdapter = addressAdapter;
        if (baseAdapter != null) {
            // Copies the list into a mutable one for the adapter; a null list is passed on as
            // null.
            baseAdapter.setNewInstance(list == null ? null : kotlin.collections.CollectionsKt.toMutableList(list));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloading here also picks up addresses added or edited in AddAddressActivity once the
        // user returns.
        getPresenter().getMyAddresses();
    }

    @Override public void onAddressDeleted() {
        getPresenter().getMyAddresses();
    }
}
