/*
 * Shows a banner carousel above a list of stores, with pull-to-refresh. initViews creates the list
 * and banner adapters before calling loadData, so the result callbacks have adapters to fill, and
 * a swipe reruns loadData. The presenter answers through showBanners, which sets the banner data
 * and redraws it, and through showStores, which ends the refresh spinner and replaces the store
 * list.
 */
package com.belriza.intl.ui.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapter.StoresAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Stores;
import com.youth.banner.Banner;

import ui.view.StoresView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter2.StorePresenter;

import app.product.ui.MineBannerAdapter;

public final class StoresActivity extends BaseMvpActivity<StoresView, StorePresenter> implements StoresView {

    @Nullable private StoresAdapter storeAdapter;
    @Nullable private MineBannerAdapter bannerAdapter;
    @NotNull public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void setupBanner() {
        // Starts with an empty list; the trailing 4 and null leave the constructor's third
        // parameter at its default.
        bannerAdapter = new MineBannerAdapter(this, new ArrayList(), null, 4, null);
        ((Banner) findViewCache(R.id.mBannerTop)).setAdapter(bannerAdapter);
        MineBannerAdapter mineBannerAdapter = bannerAdapter;
        if (mineBannerAdapter != null) {
            // Every banner tap goes to the shared BannerClickHandler singleton.
            mineBannerAdapter.setOnItemClickListener(BannerClickHandler.INSTANCE);
        }
    }

    private static final void onSwipeRefresh(StoresActivity storesActivity) {
        storesActivity.loadData();
    }

    private void setupStoreList() {
        RecyclerView recyclerView = (RecyclerView) findViewCache(R.id.mListStores);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 1 is the vertical orientation constant.
        manager.setOrientation(1);
        recyclerView.setLayoutManager(manager);
        storeAdapter = new StoresAdapter();
        ((RecyclerView) findViewCache(R.id.mListStores)).setAdapter(storeAdapter);
    }

    private void loadData() {
        // Requests banners with the argument 11, then all stores; the two results arrive
        // separately.
        getPresenter().getBanners(11);
        getPresenter().getAllStores();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_stores;
    }

    @Override protected void initViews() {
        setupStoreList();
        setupBanner();
        // Runs after both setup calls. The result callbacks skip the update while an adapter is
        // still null, so loading earlier would drop the data.
        loadData();
        ((SwipeRefreshLayout) findViewCache(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> onSwipeRefresh(this));
    }

    @Override protected void injectComponent() {
        createComponent().injectStoresActivity(this);
    }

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

    @Override public void showBanners(@Nullable List<com.belriza.intl.model.bean.Banner> list) {
        MineBannerAdapter mineBannerAdapter = bannerAdapter;
        if (mineBannerAdapter != null) {
            mineBannerAdapter.setDatas(list);
        }
        MineBannerAdapter mineBannerAdapter2 = bannerAdapter;
        if (mineBannerAdapter2 != null) {
            // Notifying after setDatas redraws the carousel with the new banners.
            mineBannerAdapter2.notifyDataSetChanged();
        }
    }

    @Override public void showStores(@Nullable List<Stores> list) {
        ((SwipeRefreshLayout) findViewCache(R.id.swipeRefreshLayout)).setRefreshing(false);
        BaseQuickAdapter baseAdapter = storeAdapter;
        if (baseAdapter != null) {
            // Copies the list into a mutable one for the adapter; a null list is passed on as
            // null.
            baseAdapter.setNewInstance(list == null ? null : kotlin.collections.CollectionsKt.toMutableList(list));
        }
    }
}
