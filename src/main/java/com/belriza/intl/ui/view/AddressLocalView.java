/*
 * Shows the located city in one text view and hands the shown AddressBean to a callback when that
 * text is tapped. setAddress stores the bean and displays its showName, so a tap reports exactly
 * the bean on screen, or null if none was set. Child views are found through findCachedViewById,
 * which remembers each found view by id.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.AddressBean;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * 定位城市
 */
public final class AddressLocalView extends LinearLayout {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Nullable
    private Function1<? super AddressBean, Unit> cityClickListener;

    @Nullable
    private AddressBean address;

    public AddressLocalView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initView(context);
    }

    private final void initView(Context context) {
        View.inflate(context, R.layout.view_address_local, this);
    }

    @Override
    public void onViewAdded(@Nullable View child) {
        super.onViewAdded(child);

        // This runs once for every child the inflate adds, each time setting the same click
        // listener on the city text; the lambda reads address and cityClickListener at tap time,
        // so later calls to their setters still take effect.
        TextView mTvLocalCity = (TextView) this.findCachedViewById(R.id.mTvLocalCity);
        mTvLocalCity.setOnClickListener(view -> {
            if (cityClickListener != null) {
                cityClickListener.invoke(address);
            }
        });
    }

    public final void setAddress(@Nullable AddressBean address) {
        // The bean is kept so that a tap reports the same address whose name is displayed.
        this.address = address;
        ((TextView) this.findCachedViewById(R.id.mTvLocalCity)).setText(address == null ? null
                : address.showName(getContext()));
    }

    public final void setCityClickListener(@Nullable Function1<? super AddressBean, Unit> unaryFunction) {
        this.cityClickListener = unaryFunction;
    }

    @Nullable
    public View findCachedViewById(int childViewId) {
        // A cache miss falls back to findViewById; a null result is not stored, so a later call
        // with the same id searches again.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(childViewId);
        if (view == null) {
            view = this.findViewById(childViewId);
            View value = view;
            if (view == null) {
                return null;
            }
            map.put(childViewId, value);
        }
        return view;
    }
}
