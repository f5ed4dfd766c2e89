/*
 * Paged list screen built on BaseQuickAdapter. It wires an optional swipe-refresh layout and a
 * RecyclerView, and keeps pageIndex, pageSize and its own copy of the shown rows in step with the
 * adapter. Pull-to-refresh sets pageIndex to 1 and the load-more footer increments it; both then
 * call the subclass's loadData. Results come back through onDataLoaded, which replaces the list on
 * page 1, appends on later pages, and tells the load-more module whether another page may exist.
 * An empty result on the first page swaps in an empty layout.
 */
package app.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belriza.intl.R;
import com.belriza.intl.model.http.response.Data;

import app.ui.list.LoadMoreView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseListActivity<D, V extends MvpView, T extends Presenter<? super V>> extends BaseMvpActivity<V, T> {
   @Nullable
   private SwipeRefreshLayout mSwipeRefreshLayout;
   @Nullable
   private RecyclerView mRecyclerView;
   /**
    * Null until initViews assigns it, so getAdapter returns null before then.
    */
   public BaseQuickAdapter<D, BaseViewHolder> adapter;
   private int pageIndex = 1;
   /**
    * This calls the overridable getDefaultPageSize during field setup, before any subclass fields
    * exist. An override must therefore not depend on its own class's fields.
    */
   private int pageSize = this.getDefaultPageSize();
   @NotNull
   private final ArrayList<D> dataList = new ArrayList<>();
   @NotNull
   private Map<Integer, View> _$_findViewCache = new LinkedHashMap();

   // Puts the empty layout into the adapter and fills in its icon and text.
   private final void showEmptyView() {
      this.getAdapter().setEmptyView(this.getEmptyLayoutId());
      FrameLayout layout = this.getAdapter().getEmptyLayout();
      if (layout != null) {
         Pair<String, Integer> info = this.getEmptyInfo();
         // Without info, the empty layout keeps the icon and text its resource defines. Otherwise
         // first is the message and second the image resource.
         if (info != null) {
            ((ImageView) layout.findViewById(R.id.mIvEmptyPic)).setImageResource(info.getSecond());
            ((TextView) layout.findViewById(R.id.mTvMessage)).setText(info.getFirst());
         }
      }
   }

   private final void showEmptyState() {
      // Only the first page clears the rows; an empty later page keeps what is shown and just ends
      // loading.
      if (this.pageIndex == 1) {
         this.dataList.clear();
         this.getAdapter().setList(this.dataList);
         this.showEmptyView();
      }

      // When isLoadMoreEndGone returns true, the load-more footer is hidden instead of showing an
      // end-of-list state.
      this.getAdapter().getLoadMoreModule().loadMoreEnd(this.isLoadMoreEndGone());
   }

   @Override
   protected void initViews() {
      this.mSwipeRefreshLayout = this.findRefreshLayout();
      RecyclerView recyclerView = this.findRecyclerView();
      this.mRecyclerView = recyclerView;
      if (recyclerView != null) {
         recyclerView.setLayoutManager(this.createLayoutManager());
      }

      RecyclerView.ItemDecoration decoration = this.createItemDecoration();
      if (decoration != null) {
         RecyclerView decoratedView = this.getMRecyclerView();
         if (decoratedView != null) {
            decoratedView.addItemDecoration(decoration);
         }
      }

      BaseQuickAdapter<D, BaseViewHolder> newAdapter = this.createAdapter();
      newAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
      newAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
         // pageIndex is raised before loadData so the request reads the next page number.
         this.pageIndex++;
         this.onLoadMore();
         this.loadData();
      });
      this.setAdapter(newAdapter);
      RecyclerView listView = this.mRecyclerView;
      if (listView != null) {
         listView.setAdapter(this.getAdapter());
      }

      SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
      if (refreshLayout != null) {
         refreshLayout.setOnRefreshListener(() -> {
            // Pulling to refresh resets to the first page so onDataLoaded replaces the list instead of
            // appending to it.
            this.pageIndex = 1;
            this.onRefresh();
            this.loadData();
         });
      }

      // Runs after the adapter is set, so a quick synchronous onDataLoaded call finds an adapter ready.
      if (this.getAutoLoad()) {
         this.loadData();
      }

   }

   /**
    * Does nothing here. preInit calls it just before attaching the presenter, so a subclass that
    * needs injection must override it.
    */
   @Override
   protected void injectComponent() {
   }

   /**
    * Return false to stop initViews from starting the first load itself.
    */
   public boolean getAutoLoad() {
      return true;
   }

   @Nullable
   public Pair<String, Integer> getEmptyInfo() {
      return null;
   }

   // Layout resource shown when the list is empty.
   public int getEmptyLayoutId() {
      return R.layout.base_empty_list;
   }

   @Nullable
   public RecyclerView.ItemDecoration createItemDecoration() {
      return null;
   }

   @NotNull
   public RecyclerView.LayoutManager createLayoutManager() {
      // Orientation 1 is vertical, and the list is not reversed.
      return new LinearLayoutManager(this, 1, false);
   }

   @NotNull
   public final BaseQuickAdapter<D, BaseViewHolder> getAdapter() {
      return this.adapter;
   }

   @Nullable
   public final RecyclerView getMRecyclerView() {
      return this.mRecyclerView;
   }

   @NotNull
   public final ArrayList<D> getDataList() {
      return this.dataList;
   }

   public final int getPageIndex() {
      return this.pageIndex;
   }

   public final int getPageSize() {
      return this.pageSize;
   }

   @Nullable
   public abstract RecyclerView findRecyclerView();

   @Nullable
   public SwipeRefreshLayout findRefreshLayout() {
      return null;
   }

   public boolean isLoadMoreEndGone() {
      return true;
   }

   public void onLoadMore() {
   }

   public void onRefresh() {
   }

   public abstract void loadData();

   @NotNull
   public abstract BaseQuickAdapter<D, BaseViewHolder> createAdapter();

   public void onDataLoaded(@Nullable Data<D> data) {
      SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
      // Stops the refresh spinner first, so it stops even when data is null and nothing else
      // happens.
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
         refreshLayout.setRefreshing(false);
      }

      if (data != null) {
         // A total count of zero counts as empty, even if a result list came back.
         if (data.getTotalCount() == 0) {
            this.showEmptyState();
            return;
         }

         List<D> result = data.getResult();
         if (result == null) {
            this.showEmptyState();
         } else if (!result.isEmpty()) {
            if (this.getPageIndex() == 1) {
               this.getDataList().clear();
               this.getDataList().addAll(result);
               // dataList keeps its own copy of the rows, separate from the result list handed to
               // the adapter.
               this.getAdapter().setList(result);
            } else {
               this.getDataList().addAll(result);
               this.getAdapter().addData(result);
            }

            // With pageSize 10, a page of 7 rows ends loading. A full page of 10 leaves load-more
            // armed for the next pageIndex.
            if (result.size() < this.getPageSize()) {
               this.getAdapter().getLoadMoreModule().loadMoreEnd(this.isLoadMoreEndGone());
            } else {
               this.getAdapter().getLoadMoreModule().loadMoreComplete();
            }
         } else {
            this.showEmptyState();
         }
      }

   }

   public final void setAdapter(@NotNull BaseQuickAdapter<D, BaseViewHolder> adapter) {
      this.adapter = adapter;
   }

   public final void setPageIndex(int pageIndex) {
      this.pageIndex = pageIndex;
   }

   public int getDefaultPageSize() {
      return 10;
   }
}
