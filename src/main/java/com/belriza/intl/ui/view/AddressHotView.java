/*
 * Shows a titled grid of hot cities with two per row and reports a tapped city to a
 * caller-supplied callback. The constructor inflates the layout and wires the list before any
 * setter can run, so setCities, setTitle and setCityClickListener may be called right after
 * construction. A tap looks up the AddressBean at that adapter position and passes it to whatever
 * listener is stored at that moment.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PhoneDialer;
import app.product.ui.AddressHotAdapter;
import app.ui.list.ColorDividerItemDecoration;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * 热门城市
 */
public final class AddressHotView extends LinearLayout {

    private TextView mTvTitle;

    private AddressHotAdapter mAdapter;

    private RecyclerView mRecyclerView;

    public AddressHotView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<Integer, View>();
        this.initView(context);
    }

    private final void initView(Context context) {
        // Inflating with this view as root adds the layout's children here, which is why the
        // findViewById lookups below can only come after it.
        View.inflate(context, R.layout.view_address_hot, this);

        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mRecyclerView = findViewById(R.id.recycler_view);
        // Span count 2 lays the cities out two per row, so five cities fill three rows with one
        // city in the last.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);

        mRecyclerView.setLayoutManager(lm);
        // The decoration gets 4 passed through dpToPx for the current context, plus the white
        // color resource.
        mRecyclerView.addItemDecoration(new ColorDividerItemDecoration(
                getContext(),
                PhoneDialer.INSTANCE.dpToPx(this.getContext(), 4f),
                R.color.white
        ));

        mAdapter = new AddressHotAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // 城市点击
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The cast relies on the adapter holding only AddressBean items, as setCities
            // supplies.
            AddressBean bean = (AddressBean) adapter.getItem(position);
            // The listener is read at tap time, so one set after construction still receives taps;
            // while it is null, taps are ignored.
            if (cityClickListener != null) {
                cityClickListener.invoke(bean);
            }
        });
    }

    public final void setCities(@Nullable List<AddressBean> list) {
        Log.e("Vii", Intrinsics.stringPlus("size = ", list == null ? null : list.size()));
        // A null list reaches the adapter as null; otherwise the adapter gets a new mutable list,
        // so the caller's list is not the one it holds.
        mAdapter.refreshData(list == null ? null : CollectionsKt.toMutableList(list));
    }

    @Nullable
    private Function1<? super AddressBean, Unit> cityClickListener;

    /**
     * Passing null stops taps from being forwarded.
     */
    public final void setCityClickListener(@Nullable Function1<? super AddressBean, Unit> unaryFunction) {
        this.cityClickListener = unaryFunction;
    }

    public final void setTitle(@Nullable String title) {
        mTvTitle.setText(title);
    }
}
