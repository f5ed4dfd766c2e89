/*
 * Runs the keyword product search for its host screens and shows the results as a paged two-column
 * staggered grid with pull-to-refresh. A host calls requestSearch; if the list adapter or
 * presenter does not exist yet, the keyword and a pending flag are kept, and initViews replays the
 * search once the base class has built the list. requestData builds the query from the keyword,
 * the current page, the page size and the series, then hands it to the presenter with the product
 * type. Each page comes back through showProductPage into the base class's onDataLoaded.
 */
package com.belriza.intl.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belriza.intl.R;
import com.belriza.intl.base.BasePullFragment;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SearchHistory;
import com.belriza.intl.model.http.response.Data;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ClientConfig;
import app.config.IntentKeys;
import app.media.PhoneDialer;
import app.presenter.SearchPresenter;
import app.product.ui.ProductAdapter;
import app.rx.ImageLoadUtilsKt;
import app.ui.list.SpacingItemDecoration;
import app.view.ProductView;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paged product results for a keyword: the result half of SearchActivity and the list of
 * SeriesActivity. The arguments may name the product type (intent_center_type, fabrics by default)
 * and the series (intent_index, 0 for none). A search asked for before the list is set up runs
 * once it is.
 */
public final class SearchResultFragment extends BasePullFragment<ProductBean, ProductView, SearchPresenter>
        implements ProductView {
    /**
     * requestData reads this on every call, so each later page request reuses the last keyword
     * searched.
     */
    @NotNull
    private String keyword = "";
    /**
     * Set when requestSearch runs before the adapter and presenter exist; cleared in initViews
     * when that search is replayed.
     */
    private boolean searchPending;
    private int productType = ClientConfig.INSTANCE.getTypeTwo();
    /**
     * 0 means no series, and then seriesType is left out of the query.
     */
    private int seriesIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initPresenter() {
        createComponent().injectSearchResultFragment(this);
    }

    @Override
    public boolean isAutoLoad() {
        // Results are loaded only when a search is asked for.
        return false;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before the pending search below runs, so a replayed search already uses the
            // type and series from the arguments.
            productType = arguments.getInt(IntentKeys.INSTANCE.getIntentCenterType(), productType);
            seriesIndex = arguments.getInt(IntentKeys.INSTANCE.getIntentIndex(), 0);
        }
        // The base class builds the adapter here, so getBaseAdapter and the pending search can
        // only come after this call.
        super.initViews();
        getBaseAdapter().setOnItemClickListener((adapter, view, position) ->
                ImageLoadUtilsKt.openProductDetail(requireActivity(), (ProductBean) adapter.getItem(position)));
        // The flag is cleared before the replay; requestSearch checks baseAdapter and presenter
        // again, so if either is still null the flag is simply set again.
        if (searchPending) {
            searchPending = false;
            requestSearch(keyword);
        }
    }

    @NotNull
    @Override
    public BaseQuickAdapter<ProductBean, BaseViewHolder> createAdapter() {
        return new ProductAdapter(0);
    }

    @Nullable
    @Override
    public RecyclerView findRecyclerView() {
        // Null before the fragment's view exists or after it is destroyed, instead of throwing.
        View root = getView();
        return root == null ? null : root.findViewById(R.id.mRecyclerView);
    }

    @Nullable
    @Override
    public SwipeRefreshLayout createRefreshLayout() {
        View root = getView();
        return root == null ? null : root.findViewById(R.id.mSwipeRefreshLayout);
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Nullable
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(PhoneDialer.INSTANCE.dpToPx(requireContext(), 8f));
    }

    /**
     * requestSearch keeps whatever page is current, so a host that wants results from a given page
     * sets it here first.
     */
    public void setPage(int page) {
        setPageIndex(page);
    }

    /**
     * Searches for keyword from the current page and keeps it in the history; called by the host
     * screens.
     */
    public void requestSearch(@NotNull String keyword) {
        this.keyword = keyword;
        // A deferred search saves no history here; it is saved when initViews calls this method
        // again.
        if (baseAdapter == null || presenter == null) {
            searchPending = true;
            return;
        }
        // The keyword joins the search history (SearchFragment shows it on the next open).
        getPresenter().saveSearchHistory(keyword);
        requestData();
    }

    @Override
    public void requestData() {
        // For example keyword "silk", page 1, page size 20 and series 3 give {name=silk, pageNo=1,
        // pageSize=20, seriesType=3}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", keyword);
        map.put("pageNo", getPageIndex());
        map.put("pageSize", getPageSize());
        if (seriesIndex != 0) {
            map.put("seriesType", seriesIndex);
        }
        getPresenter().searchType2(productType, map);
    }

    @Override
    public void showProductPage(@Nullable Data<ProductBean> productData) {
        // The whole page goes unchanged to the base class, which fills the list.
        onDataLoaded(productData);
    }

    /**
     * This screen shows only paged results, so the other ProductView callbacks do nothing.
     */
    @Override
    public void showProductList(@Nullable List<ProductBean> productBeans) {
    }

    @Override
    public void showSearchHistory(@Nullable List<? extends SearchHistory> query) {
    }

    @Override
    public void showHotProducts(@Nullable List<ProductBean> productBeans) {
    }
}
