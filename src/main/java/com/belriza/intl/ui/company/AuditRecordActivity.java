/*
 * Shows the audit log history of one application. initViews reads the application id from the
 * intent, sets up a vertical list with an AuditLogAdapter, then asks the presenter for the
 * application's details. onDetailLoaded replaces the list's data with the audit logs from those
 * details.
 */
package com.belriza.intl.ui.company;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.AuditLogAdapter;
import app.config.IntentKeys;
import app.mvp.BaseMvpActivity;
import app.presenter.business.ApplyInfoPresenter;
import app.view.contract.ApplyView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.bean.AuditLog;
import com.belriza.intl.model.http.response.Data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 审核记录
 *
 */
public final class AuditRecordActivity extends BaseMvpActivity<ApplyView, ApplyInfoPresenter> implements ApplyView {

    @Nullable
    private String applyId;

    /**
     * Created in initRecyclerView before the load request, so onDetailLoaded has a list to fill.
     */
    @Nullable
    private AuditLogAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_record_layout;
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setLayoutManager(layoutManager);
        // The adapter is attached right after the layout manager, before any data arrives.
        adapter = new AuditLogAdapter();
        ((RecyclerView) getCachedView(R.id.mRecyclerView)).setAdapter(adapter);
    }

    @Override
    protected void injectComponent() {
        createComponent().injectAuditRecordActivity(this);
    }

    @Override
    protected void initViews() {
        // Uses the same key AuditActivity writes. A missing id is sent to the presenter as "".
        applyId = getIntent().getStringExtra(IntentKeys.INSTANCE.getItId());
        initRecyclerView();
        getPresenter().loadApplyInfo(applyId != null ? applyId : "");
    }

    /**
     * Left empty; this screen uses only the detail callback.
     */
    @Override
    public void onApplyInfoLoaded(@Nullable Data<ApplyInfo> data) {
    }

    @Override
    public void onDetailLoaded(@Nullable ApplyInfo t) {
        // Results that arrive before the adapter exists are ignored.
        if (adapter != null) {
            List<AuditLog> list = null;
            if(t!=null){
                List<AuditLog> history = t.getAuditLogs();
                // Copies the logs into a new mutable list. A null detail or null logs pass null to
                // setNewData.
                list = history != null ? CollectionsKt.toMutableList(history) : null;
            }
            adapter.setNewData(list);
        }
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the cached view, or looks it up once with findViewById. Null results are not cached.
     */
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
