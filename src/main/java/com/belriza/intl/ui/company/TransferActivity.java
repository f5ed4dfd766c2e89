/*
 * Lists customer transfer entries in a paged list and lets the user transfer an order to one of
 * them. The user id and mode come from the intent. The search button stores a keyword and reloads
 * from page 1, and loadData sends the keyword and paging to the presenter. Results come back
 * through onTransferLoaded into the base list handling. Tapping an entry's confirm control opens a
 * dialog whose OK calls transferOrder, and onTransferDone then either opens MainActivity or
 * finishes, depending on mode.
 */
package com.belriza.intl.ui.company;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.TransferAdapter;

import app.config.IntentKeys;

import app.view.contract.TransferView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.TransferBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.main.MainActivity;
import com.belriza.intl.ui.view.ClearEditText;
import com.belriza.intl.ui.view.TipDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import app.mvp.BaseListActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter.business.TransferPresenter;

import app.rx.ImageLoadUtilsKt;

public final class TransferActivity extends BaseListActivity<TransferBean, TransferView, TransferPresenter> implements TransferView {

    /**
     * Read from the intent in initViews; it is 0 when the extra is absent, and transferOrder then
     * receives "0".
     */
    private long userId;
    @Nullable
    private TransferAdapter adapter5;
    /**
     * Chooses the exit path in onTransferDone: 0, also the default when the extra is missing,
     * opens MainActivity; any other value finishes this screen.
     */
    private int mode;
    /**
     * Null until the first search, so the first load sends a null keyword; later pages reuse the
     * last searched keyword.
     */
    @Nullable
    private String keyword;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectTransferActivity(this);
    }

    @Override
    protected void initViews() {
        this.userId = getIntent().getLongExtra(IntentKeys.INSTANCE.getItId(), 0L);
        this.mode = getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentCenterType(), 0);
        // initAdapter runs before super.initViews because createAdapter throws
        // NullPointerException while adapter5 is still null.
        initListeners();
        initAdapter();
        super.initViews();
    }

    private void initListeners() {
        ((TextView) findCachedViewById(R.id.mTvSearch)).setOnClickListener(view -> {
            // Paging restarts at page 1 so a new keyword is loaded from its first page.
            setPageIndex(1);
            keyword = String.valueOf(((ClearEditText) findCachedViewById(R.id.mEtInput)).getText());
            loadData();
        });
    }

    private void initAdapter() {
        adapter5 = new TransferAdapter();
        // Registers mTvConfirm so that taps on it reach the child-click listener below.
        adapter5.addChildClickViewIds(R.id.mTvConfirm);
        adapter5.setOnItemChildClickListener((adapter, view, position) -> {
            TransferBean item = (TransferBean) adapter.getItem(position);
            // A position with no item yields null, and such taps are ignored.
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.mTvConfirm) {
                showConfirmDialog(item.getMobileUserId());
            }
        });
    }

    @Override
    public void loadData() {
        getPresenter().loadCustomerTransfers(keyword, getPageIndex(), getPageSize());
    }

    @NotNull
    @Override
    public TransferAdapter createAdapter() {
        return Objects.requireNonNull(adapter5);
    }

    @Nullable
    @Override
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedViewById(R.id.mRecyclerView);
    }

    private void showConfirmDialog(String mobileUserId) {
        new TipDialog.Builder()
                .setTitle("友情提示")
                .setMessage("订单即将转给您的推广企业，\n转单后无法取消，请确认！")
                .setOk("确认转单", () -> {
                    // userId is sent as its decimal string with the entry's mobileUserId; the
                    // cancel button has no action.
                    getPresenter().transferOrder(String.valueOf(userId), mobileUserId);
                    return Unit.INSTANCE;
                })
                .setCancel("取消", null).show(getSupportFragmentManager());
    }

    @Override
    public void onTransferDone() {
        if (mode == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeys.INSTANCE.getIntentIndex(), 3);
            ImageLoadUtilsKt.startActivityWithExtras(this, MainActivity.class, bundle);
        } else {
            finish();
        }
    }

    @Override
    public void onTransferLoaded(@Nullable Data<TransferBean> data) {
        onDataLoaded(data);
    }

    // Looks up a view by id once and keeps it for later calls
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // On a miss the view is looked up with findViewById; a null result is not stored, so a
        // later call for the same id tries again.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }
}
