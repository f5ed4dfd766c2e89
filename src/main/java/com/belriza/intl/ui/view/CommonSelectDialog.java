/*
 * Bottom dialog that lists strings, lets the user pick one and reports the pick when confirmed.
 * Builder collects title, hint, items and callback; show creates the dialog, attaches that builder
 * and shows it through the given FragmentManager. initData wires the confirm button, builds the
 * list with the hint as the initial selection and sets the title. A tap on an item stores its
 * index and text and moves the highlight; confirm passes both to the builder's callback and then
 * dismisses.
 */
package com.belriza.intl.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SingleChoiceAdapter;
import app.rx.ClickDelayKt;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通用选择框
 */
public final class CommonSelectDialog extends BaseDialogFragment {

    /**
     * Confirming before any item is tapped reports this empty text together with index 0.
     */
    @NotNull
    private String selectedText = "";

    private int selectedIndex;

    /**
     * 创建由Builder
     */
    @Nullable
    private Builder builder;

    private final int layoutId;

    private final int themeResId;

    public CommonSelectDialog() {
        super(BaseDialogFragment.DialogPosition.BOTTOM, true, true, 300);
        layoutId = R.layout.dialog_common_select;
        themeResId = R.style.BottomSheetDialogTheme;
    }

    @Override
    protected int getThemeRes() {
        return themeResId;
    }

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Nullable
    private SingleChoiceAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        TextView mBtnConfirm = (TextView) findCachedViewById(R.id.mBtnConfirm);
        ClickDelayKt.setClickDelay$default(mBtnConfirm, false, () -> {
            if (builder != null && builder.getCallback() != null) {
                // The callback is fetched from the builder at tap time, so one set on the builder
                // after show is still used; it runs before dismiss.
                builder.getCallback().invoke(selectedText, selectedIndex);
            }
            dismiss();
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    protected void initData() {
        initViews();

        Builder builder = this.builder;
        if (builder != null) {

            // 填充数据
            initList();
            // initList creates the adapter these calls use, so it has to run first.
            adapter.setSelected(builder.getHint());
            adapter.setNewInstance(builder.getItems());

            ((TextView) this.findCachedViewById(R.id.mTvTitle)).setText(builder.getTitle());
        }
    }

    private void initList() {
        // The list is found through the view cache, so both lookups in this method return the same
        // RecyclerView.
        RecyclerView mList = (RecyclerView) findCachedViewById(R.id.mList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(llm);
        adapter = new SingleChoiceAdapter();
        ((RecyclerView) this.findCachedViewById(R.id.mList)).setAdapter(adapter);

        if (adapter != null) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");

                // The index is stored before the null check, so a null item changes selectedIndex
                // but leaves selectedText as it was.
                selectedIndex = position;
                String ins = (String) adapter.getItem(position);
                if (ins == null) {
                    return;
                }
                selectedText = ins;
                if (this.adapter != null) {
                    // The adapter is given the new text so the highlight moves to the tapped row.
                    this.adapter.setSelectedAndRefresh(selectedText, true);
                }
            });
        }
    }

    @Nullable
    public View findCachedViewById(int childViewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(childViewId);
        if (view == null) {
            // Lookups go through getView, so before the view exists or after it is destroyed this
            // returns null and nothing is cached.
            view = this.getView();
            if (view != null) {
                view = view.findViewById(childViewId);
                View vc = view;
                if (view != null) {
                    map.put(childViewId, vc);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed keeps a later view hierarchy from being
        // given views of the old one.
        this.clearViewCache();
    }

    public static final class Builder {
        @NotNull
        private String title = "请选择";

        @NotNull
        private String hint = "";

        @Nullable
        private List<String> items;

        @Nullable
        public final List<String> getItems() {
            return items;
        }

        @Nullable
        private Function2<? super String, ? super Integer, Unit> callback;

        @Nullable
        public final Function2<String, Integer, Unit> getCallback() {
            // The cast lets callers invoke the callback directly with a String and an Integer.
            return (Function2<String, Integer, Unit>) callback;
        }

        @NotNull
        public final String getHint() {
            return hint;
        }

        @NotNull
        public final String getTitle() {
            return title;
        }

        @NotNull
        public final Builder setItems(@Nullable List<String> items) {
            this.items = items;
            return this;
        }

        @NotNull
        public final Builder setCallback(@Nullable Function2<? super String, ? super Integer, Unit> callback) {
            this.callback = callback;
            return this;
        }

        @NotNull
        public final Builder setHint(@NotNull String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.hint = name;
            return this;
        }

        @NotNull
        public final Builder setTitle(@NotNull String t) {
            Intrinsics.checkNotNullParameter(t, "t");
            title = t;
            return this;
        }

        private final CommonSelectDialog create() {
            CommonSelectDialog fg = new CommonSelectDialog();
            // The dialog holds this very Builder, so setter calls made before initData runs still
            // reach it.
            fg.builder = this;
            return fg;
        }

        @NotNull
        public final CommonSelectDialog show(@NotNull FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            CommonSelectDialog fg = create();
            // The dialog is shown under a fixed tag, and the instance is returned so the caller
            // can keep or dismiss it.
            fg.show(manager, "ViDialog");
            return fg;
        }
    }
}
