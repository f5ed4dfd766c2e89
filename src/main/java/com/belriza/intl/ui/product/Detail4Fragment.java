/*
 * Shows a paged comment list for one product and lets the user post a new comment. setGoodsInfo
 * supplies the goodsId and goodsType that both requests use. requestData asks the presenter for
 * the current page index at 20 items per page. onCommentsLoaded passes the result to the base
 * pull-to-refresh logic. The send button packs goodsId, the input text and goodsType into a map
 * for submitComment. When the presenter reports onCommentSent, the input is cleared, the keyboard
 * hidden and page 1 requested again. View lookups go through viewCache, which is emptied in
 * onDestroyView.
 */
package com.belriza.intl.ui.product;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CommentAdapter;

import com.belriza.intl.R;
import com.belriza.intl.base.BasePullFragment;
import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.view.CommentView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter4.CommentPresenter;

import app.media.KeyboardUtils;

public final class Detail4Fragment extends BasePullFragment<CommentBean, CommentView, CommentPresenter> implements CommentView {
    @NotNull
    public Map<Integer, View> viewCache;
    @Nullable
    private String goodsId;
    @Nullable
    private CommentAdapter adapter;
    /**
     * Sent with each comment submission; it stays 0 until setGoodsInfo is called.
     */
    private int goodsType;

    private final int layoutId;

    public Detail4Fragment() {
        super();

        layoutId = R.layout.fragm_product_detail4;
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Creates the adapter that createAdapter hands out, so this has to run before anything asks
     * for the adapter.
     */
    private final void initListeners() {
        ((TextView) findCachedView(R.id.mBtnComment)).setOnClickListener(view -> onSendCommentClick(Detail4Fragment.this, view));

        // View.setOnScrollChangeListener exists only from API 23; on older devices scrolling the
        // list leaves the keyboard open.
        if(Build.VERSION.SDK_INT >= 23) {
            ((RecyclerView) findCachedView(R.id.mListComment)).setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(Detail4Fragment.this, view, scrollX, scrollY, oldScrollX, oldScrollY));
        }

        adapter = new CommentAdapter();
    }

    private static final void onSendCommentClick(Detail4Fragment fragment, View it) {
        HashMap<String, Object> map = new HashMap<>();
        // goodsId is null if setGoodsInfo was never called; goodsType is boxed as an Integer in
        // the map.
        map.put("goodsId", fragment.goodsId);
        map.put("commentText", ((EditText) fragment.findCachedView(R.id.mEtInput)).getText().toString());
        map.put("goodsType", fragment.goodsType);
        fragment.getPresenter().submitComment(map);
    }

    /**
     * The scroll offsets are ignored; any scroll of the comment list hides the keyboard for the
     * input field.
     */
    private static final void onScrollChanged(Detail4Fragment fragment, View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        var utils = KeyboardUtils.INSTANCE;
        var context = fragment.requireContext();
        utils.hideKeyboard(context, (EditText) fragment.findCachedView(R.id.mEtInput));
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Nullable
    public View findCachedView(int id) {
        var view = viewCache.get(id);

        // Misses fall back to findViewById on the root view, and only non-null results are cached.
        if(view == null) {
            View it = getView();
            view = it == null ? null : it.findViewById(id);

            if(view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void onCommentSent() {
        ((EditText) findCachedView(R.id.mEtInput)).setText("");
        var utils = KeyboardUtils.INSTANCE;
        var context = requireContext();
        utils.hideKeyboard(context, (EditText) findCachedView(R.id.mEtInput));
        // Resets paging to the first page so the reload starts at the top and includes the comment
        // just posted.
        setPageIndex(1);
        requestData();
    }

    @Override
    @NotNull
    public CommentAdapter createAdapter() {
        var result = adapter;
        // Throws NullPointerException if called before initListeners has created the adapter.
        Objects.requireNonNull(result);
        return result;
    }

    public final void setGoodsInfo(@Nullable String goodsId, int goodsType) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        // Listeners and the adapter are set up before super.initViews runs, so adapter is non-null
        // from then on.
        initListeners();
        super.initViews();
    }

    @Override
    protected void initPresenter() {
        createComponent().injectDetail4Fragment(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) findCachedView(R.id.mListComment);
    }

    @Override
    public void requestData() {
        // Uses whatever goodsId was last given to setGoodsInfo, which may be null.
        getPresenter().queryComments(goodsId, getPageIndex(), getPageSize());
    }

    @Override
    public void onCommentsLoaded(@Nullable Data<CommentBean> result) {
        onDataLoaded(result);
    }
}
