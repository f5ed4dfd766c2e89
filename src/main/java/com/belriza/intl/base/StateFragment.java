/*
 * Switches a fragment's screen between content, empty, loading and error views that share one
 * parent. initViews finds content_view, uses its parent as stateParent, inflates the empty layout
 * into that parent up front and shows the content. The loading and error layouts are inflated into
 * the same parent only the first time they are needed. Each switch calls hideCurrentState and then
 * makes the new view visible, with state recording which view is showing.
 */
package com.belriza.intl.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.MvpView;
import app.mvp.Presenter;

import com.belriza.intl.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StateFragment<V extends MvpView, T extends Presenter<? super V>> extends BaseFragment<V, T> {


    @Nullable
    private ViewGroup stateParent;
    @Nullable
    private ViewGroup contentView;
    @Nullable
    private View emptyView;
    @Nullable
    private View loadingView;
    @Nullable
    private View errorView;
    /**
     * Not assigned in this class, so it stays 0, which keeps content distinct from empty 1,
     * loading 2 and error 3.
     */
    private int STATE_CONTENT;
    private boolean loadingInflated;
    private boolean errorInflated;

    private final int STATE_EMPTY = 1;
    private final int STATE_LOADING = 2;
    private final int STATE_ERROR = 3;

    @NotNull
    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

    /**
     * Starts as content, and initViews resets it to content.
     */
    private int state = STATE_CONTENT;

    private void hideCurrentState() {
        // Hides only the view of the current state; a state whose view is null is left untouched.
        if (state == STATE_CONTENT) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        } else if (state == STATE_EMPTY) {
            if (emptyView == null) {
                return;
            }
            emptyView.setVisibility(View.GONE);
        } else if (state == STATE_LOADING) {
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            if (errorView == null) {
                return;
            }
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete() {
        // Switches to the loading view; a call made while loading is already shown does nothing.
        if (state == STATE_LOADING) {
            return;
        }
        if (!loadingInflated) {
            // The loading layout is inflated at most once after each initViews, and later calls
            // reuse loadingView.
            loadingInflated = true;
            View.inflate(getAttachedContext(), R.layout.layout_stateview_loading, stateParent);
            loadingView = stateParent == null ? null : stateParent.findViewById(R.id.loading_view);
        }
        hideCurrentState();
        state = STATE_LOADING;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearViewCache() {
        viewCache4.clear();
    }

    @Override
    protected void initViews() {
        // Without a root view nothing is bound, and every field keeps its previous value.
        if (getView() == null) {
            return;
        }
        contentView = getView() == null ? null : getView().findViewById(R.id.content_view);
        // stateParent is the container that all state layouts are added to, beside the content
        // view.
        stateParent = (ViewGroup) (contentView == null ? null : contentView.getParent());
        View.inflate(getAttachedContext(), R.layout.layout_stateview_empty, stateParent);
        emptyView = stateParent == null ? null : stateParent.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        // Resetting the flags makes the next loading or error call inflate fresh layouts into the
        // new parent.
        loadingInflated = false;
        errorInflated = false;
        state = STATE_CONTENT;
    }

    public void showError(@Nullable String msg, int drawable) {
        if (state == STATE_ERROR) {
            return;
        }
        // Inflates when this has not been done yet, or when error_view was not found after an
        // earlier inflation.
        if (!errorInflated || errorView == null) {
            errorInflated = true;
            View.inflate(getAttachedContext(), R.layout.empty_common, stateParent);
            errorView = stateParent == null ? null : stateParent.findViewById(R.id.error_view);
            if (stateParent != null) {
                TextView tv1 = stateParent.findViewById(R.id.tvEmptyText);
                if (tv1 != null) {
                    // msg and drawable are applied only when the layout is inflated, so later
                    // calls show the text and icon from the first call; a drawable of 0 keeps the
                    // layout's own image.
                    tv1.setText(msg);
                }
            }
            if (stateParent != null) {
                ImageView iv = stateParent.findViewById(R.id.ivEmpty);
                if (iv != null && drawable != 0) {
                    iv.setImageResource(drawable);
                }
            }
        }
        hideCurrentState();
        state = STATE_ERROR;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        // Example: from content, showEmpty hides content_view, sets state to 1 and shows
        // empty_view, and a second showEmpty returns at once.
        if (state == STATE_EMPTY) {
            return;
        }
        hideCurrentState();
        state = STATE_EMPTY;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        if (state == STATE_CONTENT) {
            return;
        }
        hideCurrentState();
        state = STATE_CONTENT;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
