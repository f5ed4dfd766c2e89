/*
 * Search screen with an input field, a search button and two fragments in one frame.
 * SearchFragment is added first and SearchResultFragment second. The button trims the input and
 * either shows a warning for empty text or calls search. search writes the key back into the
 * field, shows the result fragment and asks it to run the search. Every touch hides the keyboard
 * before normal dispatch, and the ProductView callbacks do nothing here.
 */
package com.belriza.intl.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.media.KeyboardUtils;
import app.mvp.BaseMvpActivity;
import app.presenter.SearchPresenter;
import app.rx.ImageLoadUtilsKt;
import app.view.ProductView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SearchHistory;
import com.belriza.intl.model.http.response.Data;
import com.belriza.intl.ui.view.ClearEditText;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchActivity extends BaseMvpActivity<ProductView, SearchPresenter> implements ProductView {

    private static final void onBackClick(SearchActivity activity, View view) {
        activity.finish();
    }

    private static final void onSearchClick(SearchActivity activity, View view) {
        // For example, "  shoes " becomes "shoes". Input made only of spaces trims to an empty
        // string and triggers the warning.
        String keyword = StringsKt.trim(String.valueOf(((ClearEditText) activity.getViewById(R.id.mEtInput)).getText())).toString();
        boolean isBlank = (keyword == null || keyword.length() == 0);
        if (isBlank) {
            ImageLoadUtilsKt.reportEvent(activity, activity.getResources().getString(R.string.search_input_empty));
        } else {
            activity.search(keyword);
        }
    }

    @Nullable
    private SearchFragment searchFragment;
    @Nullable
    private SearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        bindListeners();

        searchFragment = new SearchFragment();
        resultFragment = new SearchResultFragment();

        // The fragments are added in this order, and search later switches to resultFragment.
        loadRootFragments(R.id.mFrameLayout, 0, searchFragment, resultFragment);
    }

    @Override
    protected void injectComponent() {
        createComponent().injectSearchActivity(this);
    }

    private void bindListeners() {
        ((ImageView) getViewById(R.id.mIvArrow)).setOnClickListener(view -> onBackClick(this, view));
        ((EffectColorButton) getViewById(R.id.mBtnSearch)).setOnClickListener(view -> onSearchClick(this, view));
    }

    /**
     * Callable with any key. It also fills the field so the visible text matches the search.
     */
    public final void search(@NotNull String key) {
        ClearEditText etInput = (ClearEditText) getViewById(R.id.mEtInput);
        etInput.setText(key);
        // Places the cursor at the end of the new text.
        etInput.setSelection(key.length());

        // The result fragment is shown before its search is requested.
        showFragment(resultFragment);

        if (resultFragment != null) {
            resultFragment.requestSearch(key);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        // Runs for every touch, including touches on the input, before the event reaches any view.
        KeyboardUtils.INSTANCE.hideKeyboard(this, (EffectColorButton) getViewById(R.id.mBtnSearch));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showProductList(@Nullable List<ProductBean> list) {
    }

    @Override
    public void showSearchHistory(@Nullable List<? extends SearchHistory> history) {
    }

    @Override
    public void showHotProducts(@Nullable List<ProductBean> list) {
    }

    @Override
    public void showProductPage(@Nullable Data<ProductBean> page) {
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
