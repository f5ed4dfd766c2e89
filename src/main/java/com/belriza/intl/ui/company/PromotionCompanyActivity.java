/*
 * Searchable, paged list of companies built on BaseListActivity: loadData asks the presenter for
 * one page filtered by the last searched keyword, and onCompanyInfoLoaded passes the page to the
 * base class. Row buttons either open the company's orders, open its staff list, or request its
 * credit amount. That request comes back through onCreditAmountLoaded, which patches the matching
 * row in place. The adapter is created in setupAdapter and returned by createAdapter, which throws
 * if called before that.
 */
package com.belriza.intl.ui.company;

import app.adapter2.CompanyInfoAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.order.OrderActivity;
import com.belriza.intl.ui.view.ClearEditText;

import app.presenter.business.CompanyInfoPresenter;

import app.view.contract.CompanyInfoView;

import app.config.IntentKeys;

import app.rx.ImageLoadUtilsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.mvp.BaseListActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PromotionCompanyActivity extends BaseListActivity<CompanyInfoBean, CompanyInfoView, CompanyInfoPresenter> implements CompanyInfoView {

    /**
     * Null until setupAdapter runs; createAdapter throws while it is null.
     */
    @Nullable
    private CompanyInfoAdapter adapter3;
    /**
     * Null until the first search, so the first load passes null as the filter; it changes only
     * when search is tapped.
     */
    @Nullable
    private String keyword;

    @Override
    protected void injectComponent() {
        createComponent().injectPromotionCompanyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_company;
    }

    @Override
    protected void initViews() {
        // setupAdapter runs before super.initViews so adapter3 already exists if the base setup
        // calls createAdapter.
        setupSearch();
        setupAdapter();
        super.initViews();
    }

    private void setupSearch() {
        TextView searchView = (TextView) findViewCached(R.id.mTvSearch);
        searchView.setOnClickListener(v -> {
            // A new search restarts at page 1 with the current input as keyword.
            setPageIndex(1);
            keyword = String.valueOf(((ClearEditText) findViewCached(R.id.mEtInput)).getText());
            loadData();
        });
    }

    @NotNull
    @Override
    public CompanyInfoAdapter createAdapter() {
        CompanyInfoAdapter adapter = adapter3;
        Intrinsics.checkNotNull(adapter);
        return adapter;
    }

    private void setupAdapter() {
        CompanyInfoAdapter adapter = new CompanyInfoAdapter();
        this.adapter3 = adapter;
        // Only these three child ids produce clicks; any other id falls to the default branch and
        // does nothing.
        adapter3.addChildClickViewIds(R.id.mBtnCUser, R.id.mBtnCOrder, R.id.mTvTitle3Data);
        BaseQuickAdapter localAdapter = this.adapter3;
        if (localAdapter != null) {
            localAdapter
                    .setOnItemChildClickListener((adapterLocal, view, position) -> {
                        CompanyInfoBean companyInfoBean = (CompanyInfoBean) adapterLocal.getItem(position);
                        if (companyInfoBean != null) {
                            Class clazz;
                            Bundle bundle;
                            switch (view.getId()) {
                                case R.id.mBtnCOrder: {
                                    clazz = OrderActivity.class;
                                    bundle = new Bundle();
                                    // The order screen gets the company id plus a center type of
                                    // 0.
                                    bundle.putString(IntentKeys.INSTANCE.getItId(), companyInfoBean.getId());
                                    bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), 0);
                                    break;
                                }
                                case R.id.mBtnCUser: {
                                    clazz = StaffActivity.class;
                                    bundle = new Bundle();
                                    // StaffActivity reads this id as its keyword and loads that
                                    // company's staff instead of the user's own members.
                                    bundle.putString(IntentKeys.INSTANCE.getItId(), companyInfoBean.getId());
                                    break;
                                }
                                case R.id.mTvTitle3Data: {
                                    // No screen is opened; the credit amount arrives later through
                                    // onCreditAmountLoaded.
                                    getPresenter().loadCreditInfo(companyInfoBean.getId());
                                    return;
                                }
                                default: {
                                    return;
                                }
                            }
                            // Reached only from the order and staff cases, which both set clazz
                            // and bundle.
                            ImageLoadUtilsKt.startActivityWithExtras(this, clazz, bundle);
                        }
                    });
        }
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findViewCached(R.id.mRecyclerView);
    }

    @Override
    public void loadData() {
        getPresenter().loadSalerCompanies(keyword, getPageIndex(), getPageSize());

    }

    /**
     * Scans the adapter data in order for the first row whose id equals companyId, marks its
     * credit amount as loaded with the new value and refreshes just that position; if no row
     * matches, nothing changes. For example a match at the third row calls notifyItemChanged(2).
     */
    @Override
    public void onCreditAmountLoaded(@Nullable String companyId, @NotNull String money) {
        PromotionCompanyActivity activity = this;
        int index = 0;
        BaseQuickAdapter baseAdapter = activity.adapter3;
        if (baseAdapter != null) {
            Iterable data = baseAdapter.getData();
            if (data != null) {
                Iterator iterator = data.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // Guards the counter against int overflow, as Kotlin's indexed iteration does.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    CompanyInfoBean companyInfoBean = (CompanyInfoBean) item;
                    if (Intrinsics.areEqual((companyInfoBean).getId(), companyId)) {
                        companyInfoBean.setLoadCreditAmount(Boolean.TRUE);
                        companyInfoBean.setCreditAmount(money);
                        RecyclerView.Adapter adapterLocal = activity.adapter3;
                        if (adapterLocal != null) {
                            adapterLocal.notifyItemChanged(index);
                        }
                        // Stops at the first match, so later rows with the same id are left
                        // untouched.
                        break;
                    }

                    ++index;
                }
            }
        }
    }

    @Override
    public void onCompanyInfoLoaded(@Nullable Data<CompanyInfoBean> data) {
        onDataLoaded(data);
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
