/*
 * Paged list fragment built on a BaseQuickAdapter. initViews wires an optional SwipeRefreshLayout,
 * the RecyclerView with its layout manager and decoration, and an adapter whose load-more callback
 * advances pageIndex; the refresh callback resets pageIndex to 1, and both then call the
 * subclass's requestData. The subclass hands each page to onDataLoaded, which replaces the list on
 * page 1, appends on later pages, and ends or completes load-more depending on the page size;
 * setList instead shows one whole list with load-more off. dataList mirrors the adapter's items,
 * and empty results switch the adapter to an empty layout that subclasses can label through
 * getEmptyTextAndIcon.
 */
package com.belriza.intl.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvp.MvpView;
import app.mvp.Presenter;
import app.ui.list.LoadMoreView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.http.response.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Desc: 支持分页的Fragment
 * <p>
 *
 */
public abstract class BasePullFragment<D, V extends MvpView, T extends Presenter<? super V>> extends BaseFragment<V, T> {

    /**
     * Assigned in initViews through setBaseAdapter; getBaseAdapter throws while it is still null.
     */
    public BaseQuickAdapter<D, BaseViewHolder> baseAdapter;

    /**
     * Page numbers start at 1: page 1 means a fresh list, and any higher page is appended to it.
     */
    private int pageIndex = 1;
    /**
     * Captured once while the object is constructed, so an override of getPageSize runs before
     * subclass fields are set and must return a value that does not depend on them.
     */
    private int pageSize = getPageSize();

    public int getPageSize() {
        return 10;
    }

    @Nullable
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    private RecyclerView recyclerView;

    /**
     * Holds the items currently shown; it is cleared on page 1 and extended on later pages so it
     * matches the adapter.
     */
    @NotNull
    private final ArrayList<D> dataList = new ArrayList<>();

    @NotNull
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        viewCache3.clear();
    }

    @Override
    protected void setupViews() {

    }

    public boolean isAutoLoad() {
        return true;
    }

    /**
     * 获取空布局文字和图片
     */
    @Nullable
    public Pair<String, Integer> getEmptyTextAndIcon() {
        return null;
    }

    public int getEmptyLayoutId() {
        return R.layout.empty_common;
    }

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @NotNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return (RecyclerView.LayoutManager) new LinearLayoutManager(getAttachedContext(), RecyclerView.VERTICAL, false);
    }

    private void showEmptyView() {
        // The empty layout is set first so that getEmptyLayout returns the container that holds
        // it.
        getBaseAdapter().setEmptyView(getEmptyLayoutId());
        FrameLayout frameLayout = getBaseAdapter().getEmptyLayout();
        if (frameLayout != null) {
            Pair<String, Integer> pair = getEmptyTextAndIcon();
            // With the default null pair the empty layout keeps its own text and icon; otherwise
            // the first value goes to tvEmptyText and the second is used as an image resource on
            // ivEmpty.
            if (pair != null) {
                ImageView ivEmpty = frameLayout.findViewById(R.id.ivEmpty);
                ivEmpty.setImageResource(pair.getSecond());
                TextView tvEmptyText = frameLayout.findViewById(R.id.tvEmptyText);
                tvEmptyText.setText(pair.getFirst());
            }
        }
    }

    @NotNull
    public final BaseQuickAdapter<D, BaseViewHolder> getBaseAdapter() {
        BaseQuickAdapter<D, BaseViewHolder> baseAdapter = this.baseAdapter;
        if (baseAdapter != null) {
            return baseAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBaseAdapter");
        return null;
    }

    @Nullable
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NotNull
    public final ArrayList<D> getDataList() {
        return dataList;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }



    private void showEmptyOrEnd() {
        // Only a first-page result clears the list and shows the empty view; an empty later page
        // keeps the items already loaded and only ends load-more.
        if (pageIndex == 1) {
            dataList.clear();
            getBaseAdapter().setList(dataList);
            showEmptyView();
        }
        // Runs for every page, passing the result of hasMore to loadMoreEnd.
        getBaseAdapter().getLoadMoreModule().loadMoreEnd(hasMore());
    }

    public abstract void requestData();

    public void onLoadMoreData() {
    }

    public void onRefreshData() {
    }

    @Nullable
    public SwipeRefreshLayout createRefreshLayout() {
        return null;
    }

    @NotNull
    public abstract BaseQuickAdapter<D, BaseViewHolder> createAdapter();

    @Nullable
    public abstract RecyclerView findRecyclerView();

    public boolean hasMore() {
        return true;
    }

    @Override
    protected void initViews() {
        // refreshLayout and recyclerView may each be null; every use below checks for that, while
        // the adapter is still created and stored.
        refreshLayout = createRefreshLayout();
        recyclerView = findRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null && getRecyclerView() != null) {
            getRecyclerView().addItemDecoration(decoration);
        }
        BaseQuickAdapter<D, BaseViewHolder> adapter = createAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // pageIndex advances before requestData so the request reads the next page; for
            // example, after page 2 has loaded, reaching the end of the list requests page 3.
            pageIndex = pageIndex + 1;
            onLoadMoreData();
            requestData();
        });
        setBaseAdapter(adapter);
        if (recyclerView != null) {
            recyclerView.setAdapter(getBaseAdapter());
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                // Pull-to-refresh restarts at page 1, so onDataLoaded replaces the list rather
                // than appending to it.
                pageIndex = 1;
                onRefreshData();
                requestData();
            });
        }
        // When isAutoLoad returns true, the default, the first page is requested as soon as the
        // views are set up.
        if (isAutoLoad()) {
            requestData();
        }
    }

    public final void setBaseAdapter(@NotNull BaseQuickAdapter<D, BaseViewHolder> baseAdapter) {
        Intrinsics.checkNotNullParameter(baseAdapter, "<set-?>");
        this.baseAdapter = baseAdapter;
    }

    public final int getPageSizeValue() {
        return pageSize;
    }

    public void setList(@Nullable List<? extends D> list) {
        // Load-more is switched off because the whole list arrives in this one call.
        getBaseAdapter().getLoadMoreModule().setEnableLoadMore(false);
        // A null list and an empty list are handled the same way: the data is cleared and the
        // empty view is shown.
        if (list == null) {
            getDataList().clear();
            getBaseAdapter().setList(getDataList());
            showEmptyView();
        } else if (!list.isEmpty()) {
            getDataList().clear();
            getDataList().addAll(list);
            // The adapter receives the caller's list, while dataList keeps its own copy of the
            // items.
            getBaseAdapter().setList(list);
            getBaseAdapter().getLoadMoreModule().loadMoreEnd(hasMore());
        } else {
            getDataList().clear();
            getBaseAdapter().setList(getDataList());
            showEmptyView();
        }
    }

    public void onDataLoaded(@Nullable Data<D> data) {
        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
        // Stops the refresh spinner whether or not the data turns out to be usable.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
        if (data != null) {
            // Null data, a total count of 0, a null result and an empty result all go to
            // showEmptyOrEnd.
            if (data.getTotalCount() == 0) {
                showEmptyOrEnd();
            } else {
                List<D> listT = data.getResult();
                if (listT != null) {
                    if (!listT.isEmpty()) {
                        if (getPageIndex() == 1) {
                            getDataList().clear();
                            getDataList().addAll(listT);
                            getBaseAdapter().setList(listT);
                        } else {
                            getDataList().addAll(listT);
                            getBaseAdapter().addData(listT);
                        }
                        // A short page is treated as the last one: with a page size of 10, a page
                        // of 4 items ends load-more, while a full page of 10 marks loading
                        // complete so the next scroll can fetch more.
                        if (listT.size() < getPageSizeValue()) {
                            getBaseAdapter().getLoadMoreModule().loadMoreEnd(hasMore());
                        } else {
                            getBaseAdapter().getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        showEmptyOrEnd();
                    }
                } else {
                    showEmptyOrEnd();
                }
            }
        } else {
            showEmptyOrEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
