/*
 * Fragment showing a two-column staggered product grid, with pull-to-refresh paging from
 * BasePullFragment. initViews builds the adapter with a filter header, requests the first page,
 * then asks the presenter for banners and filter groups. The results come back through
 * onProductDataLoaded, onBannersLoaded and onFabricStylesLoaded. Header sort codes are kept in
 * sortType, and dialog results in selectedFilters. Each change resets to page one and calls
 * requestData, which turns that state into the query map for loadGoodsList.
 */
package com.belriza.intl.ui.odc;

import app.product.ui.ProductAdapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belriza.intl.R;
import com.belriza.intl.base.BasePullFragment;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.GoodsFilter;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import app.media.PhoneDialer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.list.SpacingItemDecoration;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import contract.ProductListView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.rx.ImageLoadUtilsKt;

import app.product.ProductPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.collections.CollectionsKt;

public final class ODCFragment extends BasePullFragment<ProductBean, ProductListView, ProductPresenter> implements ProductListView {
    /**
     * Built in initFilterAndAdapter and returned by createAdapter. Both header views are added to
     * this same instance.
     */
    @Nullable
    private ProductAdapter productAdapter;
    /**
     * Id-to-view cache over the fragment's root view. It is cleared in onDestroyView so views from
     * a destroyed layout are not handed out.
     */
    @NotNull
    public Map<Integer, View> viewCache;
    /**
     * Set to null in initFilterAndAdapter, created on the first banner result, then reused.
     */
    @Nullable
    private ODCBannerHeadView bannerHeadView;
    /**
     * Mutable copy of the last filter-group list, passed to the select dialog. It is null until a
     * non-null result arrives.
     */
    @Nullable
    private List<FabricStyle> fabricStyles;
    @Nullable
    private ODCFilterHeadView filterHeadView;
    @NotNull
    private List<GoodsFilter> allFilters;
    /**
     * Filters chosen in the dialog. When this is null or empty, no filterFlag is sent.
     */
    @Nullable
    private List<GoodsFilter> selectedFilters;
    private final int layoutId = R.layout.fragment_odc;

    /**
     * Sent as sortStrType. It stays 0 until a header title is tapped.
     */
    private int sortType;

    public ODCFragment() {
        viewCache = new LinkedHashMap();
        allFilters = new ArrayList<>();
    }

    /**
     * These static accessors let the inner callbacks read and write private state.
     */
    public static final List getSelectedFilters(ODCFragment odcFragment) {
        return odcFragment.selectedFilters;
    }

    public static final List getFabricStyles(ODCFragment odcFragment) {
        return odcFragment.fabricStyles;
    }

    public static final List getAllFilters(ODCFragment odcFragment) {
        return odcFragment.allFilters;
    }

    public static final void setSelectedFilters(ODCFragment odcFragment, List list) {
        odcFragment.selectedFilters = list;
    }

    public static final void setSortType(ODCFragment odcFragment, int i) {
        odcFragment.sortType = i;
    }

    private void initPlaceholder() {
    }

    /**
     * Must run before any product or banner result arrives. Both use productAdapter, and
     * createAdapter throws while it is null.
     */
    private void initFilterAndAdapter() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ODCFilterHeadView odcFilterHeadView = new ODCFilterHeadView(requireContext);
        odcFilterHeadView.setFilterClickListener((Function1<? super Integer, Unit>) new ODCFragment.FilterClickCallback());
        this.filterHeadView = odcFilterHeadView;
        this.productAdapter = new ProductAdapter(0);
        // Clearing the banner header means the next banner result builds a new one and adds it to
        // this new adapter.
        this.bannerHeadView = null;
        ProductAdapter productAdapter2 = this.productAdapter;
        if (productAdapter2 != null) {
            productAdapter2.setOnItemClickListener((adapter, view, i) -> onItemClick(ODCFragment.this, adapter, view, i));
        }
        ProductAdapter productAdapter3 = this.productAdapter;
        if (productAdapter3 != null) {
            // The filter header goes in first; the banner header is later inserted at index 0,
            // above it.
            productAdapter3.addHeaderView(odcFilterHeadView);
        }
        ProductAdapter productAdapter4 = this.productAdapter;
        if (productAdapter4 != null) {
            productAdapter4.setAnimationEnable(true);
        }
    }

    /**
     * getItemOrNull gives null for a position with no item, so such clicks do nothing. Clicks made
     * while the fragment has no activity also do nothing.
     */
    private static void onItemClick(ODCFragment odcFragment, BaseQuickAdapter baseAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(odcFragment, "this$0");
        Intrinsics.checkNotNullParameter(baseAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        ProductBean productBean = (ProductBean) baseAdapter.getItemOrNull(i);
        if (productBean != null) {
            FragmentActivity activity = odcFragment.getActivity();
            if (activity != null) {
                ImageLoadUtilsKt.openProductDetail(activity, productBean);
            }
        }
    }

    /**
     * The first call creates the banner header and inserts it at header index 0. Later calls only
     * replace its banners. The click callback is attached again on every call.
     */
    private final void showBanners(List<Banner> list) {
        ODCBannerHeadView oDCBannerHeadView = this.bannerHeadView;
        if (oDCBannerHeadView == null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ODCBannerHeadView newHeadView = new ODCBannerHeadView(requireContext);
            newHeadView.setBanners(list);
            this.bannerHeadView = newHeadView;
            ProductAdapter productAdapter2 = this.productAdapter;
            if (productAdapter2 != null) {
                productAdapter2.addHeaderView(this.bannerHeadView, 0);
            }
        } else {
            if (oDCBannerHeadView != null) {
                oDCBannerHeadView.setBanners(list);
            }
        }
        ODCBannerHeadView currentHeadView = this.bannerHeadView;
        if (currentHeadView != null) {
            currentHeadView.setBannerClickListener((Function1<? super Banner, Unit>) new ODCFragment.BannerClickCallback());
        }
    }

    /**
     * Handles codes from the filter header. -1 opens the select dialog; any other value becomes
     * the new sort code and reloads from page one while keeping the current filters.
     */
    final class FilterClickCallback extends Lambda implements Function1 {
        FilterClickCallback() {
            super(1);
        }

        public final void onFilterSelected(int i) {
            // Before the dialog opens, every entry in allFilters whose value equals that of a
            // chosen filter is marked selected. Flags are only set here, never cleared, so an
            // entry marked on an earlier opening stays marked.
            if (i == -1) {
                List selectedFilters = ODCFragment.getSelectedFilters(ODCFragment.this);
                if (selectedFilters != null) {
                    ODCFragment odcFragment = ODCFragment.this;
                    Iterator it = selectedFilters.iterator();
                    while (it.hasNext()) {
                        GoodsFilter goodsFilter = (GoodsFilter) it.next();
                        for (GoodsFilter goodsFilter2 : (List<GoodsFilter>) ODCFragment.getAllFilters(odcFragment)) {
                            if (Intrinsics.areEqual(goodsFilter.getValue(), goodsFilter2.getValue())) {
                                goodsFilter2.setSelect(true);
                            }
                        }
                    }
                }
                // The dialog receives the whole flattened list rather than only the chosen
                // filters. Its result comes back through FilterSelectCallback.
                ODCSelectDialog.Builder builder = new ODCSelectDialog.Builder().setFabricStyles(ODCFragment.getFabricStyles(ODCFragment.this)).setSelectedFilters(ODCFragment.getAllFilters(ODCFragment.this))
                        .setResultCallback(new FilterSelectCallback(ODCFragment.this));
                FragmentManager childFragmentManager = ODCFragment.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                builder.show(childFragmentManager);
                return;
            }
            ODCFragment.setSortType(ODCFragment.this, i);
            ODCFragment.this.setPageIndex(1);
            ODCFragment.this.requestData();
        }

        @Override
        public Object invoke(Object obj) {
            onFilterSelected(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the clicked banner, but only while the fragment is attached to an activity.
     */
    final class BannerClickCallback extends Lambda implements Function1 {
        BannerClickCallback() {
            super(1);
        }

        public final void onBannerClicked(@Nullable Banner banner) {
            FragmentActivity activity = ODCFragment.this.getActivity();
            if (activity != null) {
                ImageLoadUtilsKt.openBanner(activity, banner);
            }
        }

        @Override
        public Object invoke(Object obj) {
            onBannerClicked((Banner) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Searches the root view only on a cache miss. When getView is null, this returns null and
     * caches nothing.
     */
    @Nullable
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
            return view;
        }
        return view;
    }

    /**
     * Returns the one adapter built earlier rather than a new one, so the headers already added to
     * it are kept.
     */
    @Override
    @NotNull
    public ProductAdapter createAdapter() {
        ProductAdapter productAdapter2 = this.productAdapter;
        Intrinsics.checkNotNull(productAdapter2);
        return productAdapter2;
    }

    /**
     * Rebuilds allFilters from scratch, tagging each filter with its group name. Only the first
     * filter of each group gets showParent true. Example: group A with two filters and group B
     * with one give three entries flagged true, false, true.
     */
    @Override
    public void onFabricStylesLoaded(@Nullable List<FabricStyle> list) {
        List arrayList;
        if (list == null) {
            arrayList = null;
        } else {
            arrayList = CollectionsKt.toMutableList(list);
        }
        this.fabricStyles = (List<FabricStyle>) arrayList;
        // A null list leaves allFilters empty and fabricStyles null. Groups whose filter list is
        // null add nothing.
        this.allFilters.clear();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FabricStyle fabricStyle = (FabricStyle) it.next();
                List<GoodsFilter> goodsFilters = fabricStyle.getList();
                if (goodsFilters != null) {
                    int i = 0;
                    for (Object next : goodsFilters) {
                        int i2 = i + 1;
                        if (i >= 0) {
                            GoodsFilter goodsFilter = (GoodsFilter) next;
                            goodsFilter.setParentName(fabricStyle.getName());
                            goodsFilter.setShowParent(i == 0);
                            this.allFilters.add(goodsFilter);
                            i = i2;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    continue;
                }
            }
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Makes three requests: the first product page with sortType 0 and no filterFlag, then
     * banners, then filter groups.
     */
    @Override
    protected void initViews() {
        initFilterAndAdapter();
        initPlaceholder();
        requestData();
        getPresenter().loadBanner();
        getPresenter().loadGoodsFilter();
        super.initViews();
    }

    @Override
    public void onProductDataLoaded(@Nullable Data<ProductBean> data) {
        onDataLoaded(data);
    }

    @Override
    protected void initPresenter() {
        createComponent().injectODCFragment(this);
    }

    /**
     * A null result leaves any existing banners untouched. An empty list still creates or updates
     * the header, which then hides its carousel.
     */
    @Override
    public void onBannersLoaded(@Nullable List<Banner> list) {
        if (list != null) {
            showBanners(list);
        }
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        PhoneDialer mobileDialer = PhoneDialer.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return new SpacingItemDecoration(mobileDialer.dpToPx(requireContext, 8.0f), 1);
    }

    /**
     * Two columns in vertical orientation; 1 is StaggeredGridLayoutManager.VERTICAL.
     */
    @Override
    @NotNull
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, 1);
    }

    /**
     * Clearing the cache after the view is destroyed makes the next view lookup search the new
     * layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mRecyclerView);
    }

    @Override
    @Nullable
    public SwipeRefreshLayout createRefreshLayout() {
        return (SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout);
    }

    @Override
    public boolean isAutoLoad() {
        // Auto-loading is off, so the first page is requested in initViews.
        return false;
    }

    /**
     * Builds the query from shared state. name and fabricTypeId are fixed, page values come from
     * the base class and sortStrType comes from sortType. filterFlag is added only when
     * selectedFilters is non-empty. Example: filters with values a and b give filterFlag "a,b".
     */
    @Override
    public void requestData() {
        HashMap hashMap = new HashMap();
        hashMap.put("name", "");
        hashMap.put("fabricTypeId", "");
        hashMap.put("pageNo", Integer.valueOf(getPageIndex()));
        hashMap.put("pageSize", Integer.valueOf(getPageSize()));
        hashMap.put("sortStrType", Integer.valueOf(this.sortType));
        boolean hasFilters = false;
        if (this.selectedFilters != null && (!this.selectedFilters.isEmpty())) {
            hasFilters = true;
        }
        if (hasFilters) {
            String str = "";
            String str2 = str;
            Iterable<GoodsFilter> iterable = this.selectedFilters;
            if (iterable != null) {
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (GoodsFilter value : iterable) {
                    arrayList.add(value.getValue());
                }
                // A limit of -1 means no truncation, so every selected value is joined with
                // commas.
                str2 = CollectionsKt.joinToString((List) arrayList, ",", "", "", -1, "...", null);
            }
            String str3 = str2 == null ? str : str2;
            hashMap.put("filterFlag", str3);
        }
        ((ProductPresenter) getPresenter()).loadGoodsList(hashMap);
    }
}
