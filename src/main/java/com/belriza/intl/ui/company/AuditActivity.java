/*
 * Paged list of applications awaiting review, built on BaseListActivity with an ApplyInfoAdapter.
 * initViews creates the adapter before calling super.initViews. createAdapter hands that adapter
 * over and throws if it does not exist yet, so this order must be kept. Every resume resets to
 * page 1 and queries again. Row buttons open the verification screen with the whole item, or the
 * audit record screen with only its id.
 */
package com.belriza.intl.ui.company;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ApplyInfoAdapter;
import app.config.IntentKeys;
import app.mvp.BaseListActivity;
import app.presenter.business.ApplyInfoPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.contract.ApplyView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.http.response.Data;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 审核首页
 *
 */
public final class AuditActivity extends BaseListActivity<ApplyInfo, ApplyView, ApplyInfoPresenter> implements ApplyView {

    /**
     * Read by loadData, which sends an empty string while it is null.
     */
    @Nullable
    private String applyId;
    /**
     * Created by initAdapter and returned by createAdapter.
     */
    @Nullable
    private ApplyInfoAdapter adapter2;

    private void initExtras() {
    }

    private void initAdapter() {
        adapter2 = new ApplyInfoAdapter();
        // Only taps on these two button ids reach the child-click listener.
        adapter2.addChildClickViewIds(R.id.mBtnSingle,R.id.mBtnExchangeRecord);
        // 添加子项点击事件监听器
        if (adapter2 != null) {
            AuditActivity activity = this;
            // Passes the activity to a static handler, which uses it as the context for starting
            // screens.
            adapter2.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClick(activity, baseQuickAdapter, view, i));
        }
    }

    private static final void onItemChildClick(AuditActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the current data give null and are ignored.
        ApplyInfo item = (ApplyInfo) adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            //待审核
            case R.id.mBtnSingle:
                // The whole ApplyInfo is put into the extras as a Serializable under the shared
                // intent-data key.
                Bundle params = new Bundle();
                params.putSerializable(IntentKeys.INSTANCE.getIntentData(), item);
                ImageLoadUtilsKt.startActivityWithExtras(activity, VerificationActivity.class, params);
                break;
            //审核记录
            case R.id.mBtnExchangeRecord:
                Bundle map = new Bundle();
                // Only the id is passed. AuditRecordActivity reads it back under the same key and
                // loads the details itself.
                map.putString(IntentKeys.INSTANCE.getItId(), item.getId());
                ImageLoadUtilsKt.startActivityWithExtras(activity, AuditRecordActivity.class, map);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_layout;
    }

    @Override
    protected void injectComponent() {
        createComponent().injectAuditActivity(this);
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        // Null if the layout has no view with this id.
        return (RecyclerView) getCachedView(R.id.mRecyclerView);
    }

    @Override
    public void loadData() {
        // The page index and page size come from the base class; a null applyId is sent as "".
        getPresenter().queryApplyRecords(applyId != null ? applyId : "", getPageIndex(), getPageSize());
    }

    @Override
    protected void initViews() {
        initExtras();
        // Must run before super.initViews so createAdapter finds a non-null adapter.
        initAdapter();
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the first page on every resume, so the list reloads from the start when the
        // user comes back from verification.
        setPageIndex(1);
        loadData();
    }

    @Override
    public void onApplyInfoLoaded(@Nullable Data<ApplyInfo> data) {
        // The base class handles the page merge and the load state.
        onDataLoaded(data);
    }

    @Override
    public void onDetailLoaded(@Nullable ApplyInfo t) {
    }

    @Override
    @NotNull
    public ApplyInfoAdapter createAdapter() {
        ApplyInfoAdapter adapter = adapter2;
        // Throws a NullPointerException if initAdapter has not run yet.
        Intrinsics.checkNotNull(adapter);
        return adapter;
    }

    /**
     * Caches views by id; ids that are not found are not cached and are looked up again on each
     * call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Nullable
    public View getCachedView(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return cachedView;
    }

}
