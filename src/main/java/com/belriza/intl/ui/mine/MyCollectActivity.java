/*
 * Shows the user's collected products in a two-column staggered grid and opens a product's detail
 * page on tap. The presenter fetches collects on each onResume and passes them to showCollects.
 * showCollects replaces the adapter data with the list held inside the Data wrapper.
 */
package com.belriza.intl.ui.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import ui.view.CollectView;

import app.ui.list.SpacingItemDecoration;

import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter2.CollectPresenter;

import app.product.ui.ProductAdapter;

import app.media.PhoneDialer;

public final class MyCollectActivity extends BaseMvpActivity<CollectView, CollectPresenter> implements CollectView {

    @Nullable private ProductAdapter productAdapter;
    @NotNull public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void setupRecyclerView() {
        // Item spacing of 11 dp, converted to pixels for SpacingItemDecoration.
        int dp2px = PhoneDialer.INSTANCE.dpToPx(this, 11.0f);
        ((RecyclerView) findViewCache(R.id.mRecyclerView)).setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        ((RecyclerView) findViewCache(R.id.mRecyclerView)).addItemDecoration(new SpacingItemDecoration(dp2px));
        productAdapter = new ProductAdapter(1);
        ((RecyclerView) findViewCache(R.id.mRecyclerView)).setAdapter(productAdapter);
        BaseQuickAdapter baseAdapter = productAdapter;
        if (baseAdapter != null) {
            baseAdapter.setOnItemClickListener((adapter, view, i) -> onProductClick(this, adapter, view, i));
        }
    }

    private static final void onProductClick(MyCollectActivity myCollectActivity, BaseQuickAdapter baseAdapter, View view, int i) {
        ProductBean productBean = (ProductBean) baseAdapter.getItem(i);
        // A null item is ignored; otherwise the whole bean goes to openProductDetail.
        if (productBean != null) {
            ImageLoadUtilsKt.openProductDetail(myCollectActivity, productBean);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override protected void initViews() {
        setupRecyclerView();
    }

    @Override protected void injectComponent() {
        createComponent().injectMyCollectActivity(this);
    }

    /**
     * Stores findViewById results by id; a miss returns null and is not stored.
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

    @Override protected void onResume() {
        super.onResume();
        // Fetching on every resume, not just once in initViews, refreshes the list each time the
        // screen returns to the foreground.
        getPresenter().getMyCollects();
    }

    @Override public void showCollects(@Nullable Data<ProductBean> data) {
        BaseQuickAdapter baseAdapter = productAdapter;
        if (baseAdapter != null) {
            // Stays null when either data or its result is null, so the adapter receives null in
            // both cases.
            List list = null;
            if (data != null) {
                List<ProductBean> result = data.getResult();
                if (result != null) {
                    // Copied because the adapter takes a mutable list.
                    list = kotlin.collections.CollectionsKt.toMutableList(result);
                }
            }
            baseAdapter.setNewInstance(list);
        }
    }
}
