/*
 * Shows new shots in a vertical list with pull-to-refresh and a like button on each row. Both the
 * first load and each refresh call the presenter's getAllNewShot. Results arrive in showNewShots,
 * which switches between the list and an empty-state image. Tapping like calls the presenter to
 * add or cancel, changes the item's count and flag in place, and redraws that row right away.
 */
package com.belriza.intl.ui.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvp.BaseMvpActivity;
import app.presenter.CollectPresenter;
import app.product.ui.NewShotAdapter;
import app.rx.ImageLoadUtilsKt;
import app.view.NewShotView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.NewShot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewShotActivity extends BaseMvpActivity<NewShotView, CollectPresenter> implements NewShotView {

    private static final void onRefresh(NewShotActivity activity) {
        activity.loadShots();
    }

    /**
     * Any registered child click redraws its row, but only the like button changes the item.
     */
    private static final void onItemChildClick(NewShotActivity activity, BaseQuickAdapter adapter, View view, int position) {
        NewShot item;

        item = (NewShot) adapter.getItem(position);
        // If there is no item at the position, nothing is changed or redrawn.
        if (item == null) {
            return;
        }

        int id = view.getId();
        // Toggles the like state locally and reports it
        if (id == R.id.mBtnThumbUp) {
            // An isLike of 1 means liked. For example, a liked item with count 5 becomes 4 and
            // unliked; an unliked item with count 5 becomes 6 and liked.
            if (item.isLike() == 1) {
                CollectPresenter presenter = activity.getPresenter();
                String productId = String.valueOf(item.getId());
                presenter.cancelCollect(productId);
                item.setLikeCount(item.getLikeCount() - 1);
                item.setLike(0);
            } else {
                CollectPresenter presenter = activity.getPresenter();
                String productId = String.valueOf(item.getId());
                presenter.addCollect2(productId);
                item.setLikeCount(item.getLikeCount() + 1);
                item.setLike(1);
            }
        }

        RecyclerView.Adapter recyclerAdapter = activity.adapter;
        if (recyclerAdapter != null) {
            // Redraws only this row so it shows the new count and state.
            recyclerAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Created in initRecyclerView, which initViews calls before the first load.
     */
    @Nullable
    private NewShotAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shot;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        loadShots();

        ((SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> onRefresh(NewShotActivity.this));
    }

    @Override
    protected void injectComponent() {
        createComponent().injectNewShotActivity(this);
    }

    @Override
    public void showNewShots(@Nullable List<NewShot> shots) {
        int count;
        if (shots == null) {
            count = 0;
        } else {
            count = shots.size();
        }

        // A null list and an empty list both take the empty-state branch.
        if (count > 0) {
            ((TextView) getViewById(R.id.mTvTitleTip)).setVisibility(View.VISIBLE);
            ((SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getViewById(R.id.mIvNoData)).setVisibility(View.GONE);
            ((SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            if (adapter != null) {
                // toMutableList gives the adapter its own mutable list, so the adapter's edits
                // don't touch the list passed in.
                adapter.setNewInstance(shots == null ? null : kotlin.collections.CollectionsKt.toMutableList(shots));
            }
        } else {
            ((TextView) getViewById(R.id.mTvTitleTip)).setVisibility(View.GONE);
            ((SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout)).setVisibility(View.GONE);
            ((ImageView) getViewById(R.id.mIvNoData)).setVisibility(View.VISIBLE);
            ImageView ivNoData = (ImageView) getViewById(R.id.mIvNoData);
            // The empty state shows a fixed remote image.
            ImageLoadUtilsKt.loadImage(ivNoData, this, "https://cdn.example/mini/aabbcc.jpg");
        }

    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new NewShotAdapter();
        ((RecyclerView) getViewById(R.id.mRecyclerView)).setAdapter(adapter);
        BaseQuickAdapter adapter2 = adapter;
        if (adapter2 != null) {
            // Registering the like button's id is what lets its clicks reach the child-click
            // listener below.
            adapter2.addChildClickViewIds(R.id.mBtnThumbUp);
        }
        BaseQuickAdapter adapter3 = adapter;
        if (adapter3 != null) {
            adapter3.setOnItemChildClickListener((baseAdapter, view, position) -> onItemChildClick(this, baseAdapter, view, position));
        }
    }

    private void loadShots() {
        getPresenter().getAllNewShot();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Shows a fixed message whatever the flag is.
        ImageLoadUtilsKt.reportEvent(this, "操作成功");
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Finds a view once and keeps it for later lookups
    @Nullable
    public View getViewById(int id) {
        View view = viewCache.get(id);
        if (view == null && (view = findViewById(id)) != null) {
            viewCache.put(id, view);
        }
        return view;
    }
}
