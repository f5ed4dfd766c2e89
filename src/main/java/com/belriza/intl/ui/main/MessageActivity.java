/*
 * Paged message list built on BaseListActivity. This class supplies the layout, the list and
 * refresh views, the adapter, and a loadData that asks the presenter for one page. The page index
 * and size come from the base class. Pages come back through showMessages and are handed to
 * onDataLoaded. initViews also asks the presenter for the sign record once the base setup has run.
 */
package com.belriza.intl.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvp.BaseListActivity;
import app.presenter.MessagePresenter;
import app.product.ui.MessageAdapter;
import app.view.MessageView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.http.response.Data;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageActivity
        extends BaseListActivity<Message, MessageView, MessagePresenter>
        implements MessageView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        // The base setup runs first, and the extra sign-record request follows it.
        super.initViews();
        getPresenter().loadSignRecord();
    }

    @Override
    protected void injectComponent() {
        createComponent().injectMessageActivity(this);
    }

    @Override
    public void showMessages(@Nullable Data<Message> data) {
        // Passes the page, including null, straight to the base class to display.
        onDataLoaded(data);
    }

    @Override
    @Nullable
    public RecyclerView findRecyclerView() {
        return (RecyclerView) getViewById(R.id.mListMessage);
    }

    @Override
    @Nullable
    public SwipeRefreshLayout findRefreshLayout() {
        return (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public boolean isLoadMoreEndGone() {
        // Hides the end-of-list footer once the last page is loaded.
        return true;
    }

    @Override
    public void loadData() {
        // Paging state lives in the base class; this method only turns it into a presenter
        // request.
        getPresenter().loadUserMsgList(getPageIndex(), getPageSize());
    }

    @Override
    @NotNull
    public MessageAdapter createAdapter() {
        return new MessageAdapter();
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
