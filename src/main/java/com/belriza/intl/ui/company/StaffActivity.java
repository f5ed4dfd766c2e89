/*
 * Paged staff list for one company or, without a company id, for the current user's members, built
 * on BaseListActivity. The company id arrives as the intent extra read into keyword, and loadData
 * picks the presenter call from it. Loading does not start on its own: onResume and onLoadStarted
 * both reset to page 1 and reload, so the list is fetched again each time the screen comes back,
 * for example from AddStaffActivity. Rows can be removed after a confirm dialog or opened for
 * editing, and company admins also get an add button.
 */
package com.belriza.intl.ui.company;

import app.adapter2.StaffAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.TipDialog;

import app.common.UserSession;

import app.presenter.business.StaffPresenter;

import app.view.contract.StaffView;

import app.config.IntentKeys;

import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.mvp.BaseListActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class StaffActivity extends BaseListActivity<StaffBean, StaffView, StaffPresenter> implements StaffView {

    @Nullable
    private StaffAdapter adapter4;
    /**
     * Holds a company id from the intent, not search text; null or empty means the user's own
     * members.
     */
    @Nullable
    private String keyword;

    @Override
    protected void injectComponent() {
        createComponent().injectStaffActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff;
    }

    @Override
    protected void initViews() {
        keyword = this.getIntent().getStringExtra(IntentKeys.INSTANCE.getItId());
        setupAddButton();
        // setupAdapter runs before super.initViews so adapter4 exists if the base setup calls
        // createAdapter, which throws while it is null.
        setupAdapter();
        super.initViews();
    }

    @NotNull
    @Override
    public StaffAdapter createAdapter() {
        StaffAdapter adapter = adapter4;
        Intrinsics.checkNotNull(adapter);
        return adapter;
    }

    private void setupAdapter() {
        StaffAdapter adapter = new StaffAdapter();
        adapter4 = adapter;
        // Only the remove and edit views produce clicks; other ids match no case.
        adapter4.addChildClickViewIds(R.id.mTvMove, R.id.mLayoutEdit);
        BaseQuickAdapter localAdapter = this.adapter4;
        if (localAdapter != null) {
            localAdapter.setOnItemChildClickListener((adapterLocal, view, position) -> {
                StaffBean item = (StaffBean) adapterLocal.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.mTvMove:
                            // Removal goes through a confirm dialog first.
                            confirmDelete(item.getId());
                            break;
                        case R.id.mLayoutEdit:
                            Bundle bundle = new Bundle();
                            // The whole StaffBean is passed as a Serializable extra for the edit
                            // screen.
                            bundle.putSerializable(IntentKeys.INSTANCE.getIntentData(), item);
                            ImageLoadUtilsKt.startActivityWithExtras(this, AddStaffActivity.class, bundle);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean isLoadMoreEndGone() {
        return false;
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findViewCached(R.id.mRecyclerView);
    }

    /**
     * Automatic loading is off; onResume triggers the first load instead.
     */
    @Override
    public boolean getAutoLoad() {
        return false;
    }

    @Override
    public void loadData() {
        // TextUtils.isEmpty treats both null and an empty id as no company.
        if (!TextUtils.isEmpty(keyword)) {
            getPresenter().loadStaffByCompany(keyword, getPageIndex(), getPageSize());
        } else {
            getPresenter().loadMyMembers(getPageIndex(), getPageSize());
        }
    }

    @Override
    public void onStaffLoaded(@Nullable Data<StaffBean> data) {
        onDataLoaded(data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts again from page 1 on every resume, including the first, so changes made on the
        // add or edit screen are fetched.
        setPageIndex(1);
        loadData();
    }

    // Only company admins may add staff
    private void setupAddButton() {
        UserBean user = UserSession.INSTANCE.getUser();
        // A missing user counts as 0; only a value of exactly 1 shows the add row.
        int hasPermission = user != null ? user.isCompanyAdmin() : 0;
        if (hasPermission == 1) {
            this.findViewCached(R.id.mLayoutAdd).setVisibility(View.VISIBLE);
            LinearLayout miLayoutAdd = (LinearLayout) this.findViewCached(R.id.mLayoutAdd);
            ClickDelayKt.setClickDelay$default(miLayoutAdd, false, () -> {
                // Unlike edit, no staff item is passed; the helper's default extras are used.
                ImageLoadUtilsKt.startActivityWithExtras$default(this, AddStaffActivity.class, null, 2, null);
                return Unit.INSTANCE;
            }, 1, null);
        } else {
            this.findViewCached(R.id.mLayoutAdd).setVisibility(View.GONE);
        }
    }

    private void confirmDelete(long id) {
        TipDialog.Builder builder = new TipDialog.Builder();
        // Only the ok action calls the presenter to delete the member by id; cancel is given no
        // callback.
        TipDialog.Builder dialogBuilder = (builder.setTitle(getResources().getString(R.string.text_tip)))
                .setMessage(getResources().getString(R.string.company_member_remove_message)).
                        setOk(getResources().getString(R.string.company_member_remove),
                                () -> {
                                    getPresenter().deleteCompanyMember(id);
                                    return Unit.INSTANCE;
                                }).
                        setCancel(getResources().getString(R.string.text_cancel),
                                null);
        dialogBuilder.show(this.getSupportFragmentManager());
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * A member was removed: the list is loaded again from page 1.
     */
    @Override
    public void onLoadStarted() {
        // Same reset and reload as onResume.
        setPageIndex(1);
        loadData();
    }

    // Looks a view up by id once and keeps it for later calls
    @Nullable
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        View view;
        // Missing ids are not cached and are looked up again on the next call.
        if (cached == null) {
            view = this.findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        } else {
            view = cached;
        }

        return view;
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
