/*
 * Shows a bottom-sheet picker with two linked vertical lists: fabric styles on the left and goods
 * filters on the right. Both lists, and the callback that receives the result, come from a
 * Builder. Builder.show creates the dialog, attaches the whole Builder to it and shows it.
 * initData then wires the buttons and, only when a Builder is attached, builds and fills both
 * lists. Tapping a style scrolls the filter list to that style, and scrolling the filter list
 * reports its first visible filter to the style list. Tapping a filter toggles its select flag in
 * place, and Close, Reset and Confirm each dismiss the dialog.
 */
package com.belriza.intl.ui.odc;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.FilterListAdapter;
import adapters.StyleListAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.GoodsFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.ClickDelayKt;

import kotlin.jvm.internal.Intrinsics;

public final class ODCSelectDialog extends BaseDialogFragment {
    /**
     * Created in setupRecyclerViews and null until then, so every reader checks it before use.
     */
    @Nullable
    private StyleListAdapter leftAdapter;
    /**
     * Kept as a field because onStyleItemClick scrolls with it and the scroll listener reads the
     * first visible row from it.
     */
    @Nullable
    private LinearLayoutManager rightLayoutManager;
    /**
     * Its data list is the selection state: filter taps flip each item's select flag, and confirm
     * later reads those flags back from getData.
     */
    @Nullable
    private FilterListAdapter rightAdapter;
    /**
     * Holds the inputs and the result callback; set only through Builder.createDialog, and when it
     * is null initData builds no lists at all.
     */
    @Nullable
    private Builder resultCallback;
    /**
     * Returned by getThemeRes and getLayoutRes.
     */
    private final int themeResId = R.style.BottomSheetDialogTheme;
    private final int layoutResId = R.layout.dialog_odc_select;
    /**
     * Maps view ids to views already found by getCachedView; onDestroyView empties it.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ODCSelectDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300);
    }

    /**
     * These static accessors let the anonymous scroll listener and ConfirmAction reach private
     * fields; setResultCallback is how Builder.createDialog attaches itself.
     */
    public static final StyleListAdapter getLeftAdapter(ODCSelectDialog dialog) {
        return dialog.leftAdapter;
    }

    public static final FilterListAdapter getRightAdapter(ODCSelectDialog dialog) {
        return dialog.rightAdapter;
    }

    public static final LinearLayoutManager getRightLayoutManager(ODCSelectDialog dialog) {
        return dialog.rightLayoutManager;
    }

    public static final Builder getResultCallback(ODCSelectDialog dialog) {
        return dialog.resultCallback;
    }

    public static final void setResultCallback(ODCSelectDialog dialog, Builder builder) {
        dialog.resultCallback = builder;
    }

    /**
     * Creates both adapters and layout managers, binds them to mListLeft and mListRight, and links
     * the lists through click and scroll listeners. It needs the dialog's view to exist, because
     * getCachedView returns null before that and the first setLayoutManager call would then fail.
     */
    private final void setupRecyclerViews() {
        this.leftAdapter = new StyleListAdapter();
        LinearLayoutManager leftManager = new LinearLayoutManager(this.getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        leftManager.setOrientation(1);
        ((RecyclerView) this.getCachedView(R.id.mListLeft)).setLayoutManager(leftManager);
        ((RecyclerView) this.getCachedView(R.id.mListLeft)).setAdapter(this.leftAdapter);
        StyleListAdapter styleAdapter = this.leftAdapter;
        if (styleAdapter != null) {
            ODCSelectDialog dialog = this;
            // The handler is static, so the dialog is captured here and passed in explicitly.
            styleAdapter.setOnItemClickListener((adapter, view, position) -> onStyleItemClick(dialog, adapter, view, position));
        }

        this.rightAdapter = new FilterListAdapter();
        LinearLayoutManager rightManager = new LinearLayoutManager(this.getContext());
        rightManager.setOrientation(1);
        // Stored before the scroll listener is added, because both that listener and
        // onStyleItemClick read this field rather than the local.
        this.rightLayoutManager = rightManager;
        ((RecyclerView) this.getCachedView(R.id.mListRight)).setLayoutManager(this.rightLayoutManager);
        ((RecyclerView) this.getCachedView(R.id.mListRight)).setAdapter(this.rightAdapter);
        FilterListAdapter filterAdapter = this.rightAdapter;
        if (filterAdapter != null) {
            ODCSelectDialog dialog = this;
            filterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterItemClick(dialog, adapter, view, position));
        }

        // Keeps the style list in step with the first visible filter.
        ((RecyclerView) this.getCachedView(R.id.mListRight)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = ODCSelectDialog.getRightLayoutManager(ODCSelectDialog.this);
                Integer firstVisible;
                if (manager == null) {
                    firstVisible = null;
                } else {
                    // Gives the adapter position of the topmost visible row; without a layout
                    // manager, position 0 is used below.
                    firstVisible = manager.findFirstVisibleItemPosition();
                }

                FilterListAdapter filters = ODCSelectDialog.getRightAdapter(ODCSelectDialog.this);
                // The item is type-checked, so a non-GoodsFilter item yields a null filter, and
                // that null is still passed to selectByFilter.
                Object obj = filters == null ? null : filters.getItem(firstVisible == null ? 0 : firstVisible.intValue());
                GoodsFilter filter = obj instanceof GoodsFilter ? (GoodsFilter) obj : null;
                StyleListAdapter styles = ODCSelectDialog.getLeftAdapter(ODCSelectDialog.this);
                if (styles != null) {
                    styles.selectByFilter(filter);
                }

            }
        });
    }

    /**
     * Looks up the tapped style's name with positionOfStyle; a non-FabricStyle item sends a null
     * name. A missing adapter or a null result scrolls to row 0. For example, if positionOfStyle
     * returns 7, row 7 is scrolled to the top edge.
     */
    private static final void onStyleItemClick(ODCSelectDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Object item = adapter.getItem(position);

        FabricStyle style;
        if (item instanceof FabricStyle) {
            style = (FabricStyle) item;
        } else {
            style = null;
        }
        Integer targetPosition = null;
        FilterListAdapter filters = dialog.rightAdapter;
        if (filters != null) {
            targetPosition = filters.positionOfStyle(style != null ? style.getName() : null);
        }

        LinearLayoutManager manager = dialog.rightLayoutManager;
        if (manager != null) {
            // Offset 0 puts the target row flush with the top of the list, where plain
            // scrollToPosition would only scroll it into view.
            manager.scrollToPositionWithOffset(targetPosition == null ? 0 : targetPosition.intValue(), 0);
        }

    }

    /**
     * Flips the tapped filter's select flag and redraws only that row; nothing else records the
     * selection, so confirm relies on these flags.
     */
    private static final void onFilterItemClick(ODCSelectDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Object item = adapter.getItem(position);
        GoodsFilter filter = item instanceof GoodsFilter ? (GoodsFilter) item : null;
        if (filter != null) {
            filter.setSelect(!filter.getSelect());
        }
        FilterListAdapter filters = dialog.rightAdapter;
        if (filters != null) {
            filters.notifyItemChanged(position);
        }
    }

    /**
     * Dismisses without calling the result callback, so the caller gets no result at all.
     */
    private static final void onCloseClick(ODCSelectDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Reset sends null, while confirm with nothing ticked sends an empty list, so a caller can
     * tell the two apart. The select flags in the adapter are left as they are.
     */
    private static final void onResetClick(ODCSelectDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Builder builder = dialog.resultCallback;
        if (builder != null) {
            kotlin.jvm.functions.Function1<List<GoodsFilter>, Unit> callback = builder.getResultCallback();
            if (callback != null) {
                callback.invoke(null);
            }
        }

        dialog.dismiss();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Wires the close, reset and confirm buttons; initData calls it before building the lists.
     */
    @Override
    protected void initViews() {
        ODCSelectDialog dialog = this;
        ((ImageView) this.getCachedView(R.id.mIvX)).setOnClickListener(view -> onCloseClick(dialog, view));
        ((TextView) this.getCachedView(R.id.mBtnReset)).setOnClickListener(view -> onResetClick(dialog, view));
        TextView mBtnConfirm = (TextView) getCachedView(R.id.mBtnConfirm);
        Intrinsics.checkNotNullExpressionValue(mBtnConfirm, "mBtnConfirm");
        // Hands the selected filters to the result callback.
        final class ConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            ConfirmAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                confirm();
                return Unit.INSTANCE;
            }

            /**
             * Keeps, in list order, every item whose select flag is true. For example, flags
             * [true, false, true] yield the first and third filters. With no adapter, null is
             * passed, the same value Reset sends. Each data item is cast to GoodsFilter, so the
             * list must hold only filters.
             */
            public final void confirm() {
                BaseQuickAdapter filters = ODCSelectDialog.getRightAdapter(ODCSelectDialog.this);
                Collection selectFilters = null;
                if (filters != null) {
                    Iterable items = filters.getData();
                    if (items != null) {
                        selectFilters = new ArrayList<>();
                        for (Object element : items) {
                            if (((GoodsFilter) element).getSelect()) {
                                selectFilters.add(element);
                            }
                        }
                    }
                }

                Builder builder = ODCSelectDialog.getResultCallback(ODCSelectDialog.this);
                if (builder != null) {
                    kotlin.jvm.functions.Function1 callback = builder.getResultCallback();
                    if (callback != null) {
                        callback.invoke(selectFilters);
                    }
                }

                // Dismisses whether or not a callback was set.
                ODCSelectDialog.this.dismiss();
            }
        }
        ClickDelayKt.setClickDelay$default(mBtnConfirm, false, new ConfirmAction(), 1, null);
    }

    /**
     * Without an attached Builder, the buttons still work, but both adapters stay null and confirm
     * therefore passes null.
     */
    @Override
    protected void initData() {
        this.initViews();
        Builder builder = this.resultCallback;
        if (builder != null) {
            this.setupRecyclerViews();
            StyleListAdapter styles = this.leftAdapter;
            if (styles != null) {
                // setList replaces each adapter's data with the Builder's lists, styles on the
                // left and filters on the right.
                styles.setList(builder.getFabricStyles());
            }

            FilterListAdapter filters = this.rightAdapter;
            if (filters != null) {
                filters.setList(builder.getSelectedFilters());
            }
        }

    }

    @Override
    protected int getThemeRes() {
        return this.themeResId;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutResId;
    }

    /** Finds a view in the dialog's layout, caching it by id. */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // On a cache miss, it searches the fragment's root view. It returns null when the view is
        // not yet created or the id is absent, and misses are not cached, so a later call searches
        // again.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing forces fresh lookups when the
        // view is recreated.
        clearViewCache();
    }

    /**
     * Collects styles, filters and the callback through chained setters; show builds a dialog
     * around this instance and displays it.
     */
    public static final class Builder {
        @Nullable
        private List<FabricStyle> fabricStyles;
        @Nullable
        private kotlin.jvm.functions.Function1<? super List<GoodsFilter>, Unit> resultCallback;
        @Nullable
        private List<GoodsFilter> selectedFilters;

        /**
         * The dialog gets the whole Builder, so later changes to it before initData runs still
         * apply.
         */
        private final ODCSelectDialog createDialog() {
            ODCSelectDialog dialog = new ODCSelectDialog();
            ODCSelectDialog.setResultCallback(dialog, this);
            return dialog;
        }

        @Nullable
        public final List<FabricStyle> getFabricStyles() {
            return this.fabricStyles;
        }

        @Nullable
        public final kotlin.jvm.functions.Function1<List<GoodsFilter>, Unit> getResultCallback() {
            // The double cast narrows the stored "? super List<GoodsFilter>" type to the getter's
            // exact declared type.
            return (kotlin.jvm.functions.Function1<List<GoodsFilter>, Unit>) (kotlin.jvm.functions.Function1) this.resultCallback;
        }

        @Nullable
        public final List<GoodsFilter> getSelectedFilters() {
            return this.selectedFilters;
        }

        @NotNull
        public final Builder setFabricStyles(@Nullable List<FabricStyle> fabricStyles) {
            this.fabricStyles = fabricStyles;
            return this;
        }

        @NotNull
        public final Builder setSelectedFilters(@Nullable List<GoodsFilter> selectedFilters) {
            this.selectedFilters = selectedFilters;
            return this;
        }

        @NotNull
        public final Builder setResultCallback(@Nullable kotlin.jvm.functions.Function1<? super List<GoodsFilter>, Unit> callback) {
            this.resultCallback = callback;
            return this;
        }

        @NotNull
        public final ODCSelectDialog show(@NotNull FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            ODCSelectDialog dialog = this.createDialog();
            // The dialog is added under the tag "ViDialog" and returned so the caller can keep a
            // handle on it.
            dialog.show(manager, "ViDialog");
            return dialog;
        }
    }
}
