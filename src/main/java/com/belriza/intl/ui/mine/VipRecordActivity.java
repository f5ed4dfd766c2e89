/*
 * Lists the user's VIP records in a paged, pull-to-refresh list. loadData, an override of the list
 * base class, asks the presenter for one page. The presenter answers through onRecordsLoaded,
 * which hands the page to onDataLoaded. The other VipView callbacks do nothing here.
 */
package com.belriza.intl.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.VipRecordAdapter;

import app.mvp.BaseListActivity;
import app.presenter2.VipPresenter;
import ui.view.VipView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.response.Data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VIP会员记录页面
 * @description Activity作为View层，负责：
 *              1. 实现VipView接口
 *              2. 更新UI显示
 *            ├── R.id.mSwipeRefreshLayout - 下拉刷新容器
 */
public final class VipRecordActivity extends BaseListActivity<VipRecordBean, VipView, VipPresenter> implements VipView {
    @NotNull
    public Map<Integer, View> viewCache;
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            } else {
                cache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }
    @Override
    @NotNull
    public VipRecordAdapter createAdapter() {
        return new VipRecordAdapter();
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        // Both of the list's views are found through the cache, so each is searched for only once
        // after it is found.
        return (RecyclerView) this.findCachedView(R.id.mRecyclerView);
    }

    @Override
    @Nullable
    public SwipeRefreshLayout findRefreshLayout() {
        return (SwipeRefreshLayout) this.findCachedView(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_record;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectVipRecordActivity(this);
    }

    @Override
    public void loadData() {
        VipPresenter presenter = this.getPresenter();
        int pageIndex = this.getPageIndex();
        int pageSize = this.getPageSize();
        presenter.loadVipRecords(pageIndex, pageSize);
    }

    @Override
    public void onRecordsLoaded(@Nullable Data<VipRecordBean> records) {
        this.onDataLoaded(records);
    }

    @Override
    public void onVipConfigsLoaded(@Nullable List<VipConfigBean> configs) {
    }

    @Override
    public void onUserUpdated() {
    }
    /**
     * viewCache must exist before the first findCachedView call, so it is created in the
     * constructor.
     */
    public   VipRecordActivity(){
        viewCache = new LinkedHashMap<>();
    }
}
