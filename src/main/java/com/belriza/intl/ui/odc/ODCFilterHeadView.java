/*
 * Header bar with two sort titles and a category icon. Each title keeps its own direction flag and
 * flips it on every tap. It then maps the new state to a sort code and restyles the titles so that
 * only the tapped one is highlighted, with an up or down arrow. Finally it passes the code to
 * filterClickListener. The icon passes -1 and changes neither sortType nor the styling.
 */
package com.belriza.intl.ui.odc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriza.intl.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * ODC 商品页面筛选头部 View，包含销量排序、点击量排序和分类筛选
 */
public final class ODCFilterHeadView extends LinearLayout {

    /**
     * Both flags start true, so the first tap on either title sets its flag false and sends the
     * first code of its pair.
     */
    private boolean sellCountAscending = true;
    private boolean clickCountAscending = true;

    @Nullable
    private Function1<? super Integer, Unit> filterClickListener;
    /**
     * Holds the last code sent. Both titles share it, so it reflects whichever title was tapped
     * last.
     */
    private int sortType;

    /**
     * Id-to-view cache that findCachedView fills on first lookup.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ODCFilterHeadView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    /**
     * The layout is inflated first so the lookups below can find the title and icon views.
     */
    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.view_odc_filter_head, this);

        ((TextView) findCachedView(R.id.mTitleSellCount)).setOnClickListener(view -> onSellCountClick(ODCFilterHeadView.this, view));
        ((TextView) findCachedView(R.id.mTitleClickCount)).setOnClickListener(view -> onClickCountClick(ODCFilterHeadView.this, view));
        ((ImageView) findCachedView(R.id.mIvCategory)).setOnClickListener(view -> onCategoryClick(ODCFilterHeadView.this, view));
    }

    private static void onSellCountClick(ODCFilterHeadView this_, View view) {
        Intrinsics.checkNotNullParameter(this_, "this$0");

        // Example: the first tap sees true, stores false and sends 1 with a down arrow. The next
        // tap sends 2 with an up arrow.
        if (this_.sellCountAscending) {
            this_.sellCountAscending = false;
            this_.sortType = 1;
        } else {
            this_.sellCountAscending = true;
            this_.sortType = 2;
        }

        TextView mTitleSellCount = (TextView) this_.findCachedView(R.id.mTitleSellCount);
        Intrinsics.checkNotNullExpressionValue(mTitleSellCount, "mTitleSellCount");
        this_.updateTitleStyle(mTitleSellCount, this_.sellCountAscending);
        // If no listener is set, a tap only changes the look and the stored code.
        Function1 unaryFunction = this_.filterClickListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(Integer.valueOf(this_.sortType));
        }
    }

    private static void onClickCountClick(ODCFilterHeadView this_, View view) {
        Intrinsics.checkNotNullParameter(this_, "this$0");

        // Same toggle as the sales title, but with codes 5 and 6. The two flags are independent,
        // so switching titles does not reset the other title's direction.
        if (this_.clickCountAscending) {
            this_.clickCountAscending = false;
            this_.sortType = 5;
        } else {
            this_.clickCountAscending = true;
            this_.sortType = 6;
        }

        TextView mTitleClickCount = (TextView) this_.findCachedView(R.id.mTitleClickCount);
        Intrinsics.checkNotNullExpressionValue(mTitleClickCount, "mTitleClickCount");
        this_.updateTitleStyle(mTitleClickCount, this_.clickCountAscending);
        Function1 unaryFunction = this_.filterClickListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(Integer.valueOf(this_.sortType));
        }
    }

    private static void onCategoryClick(ODCFilterHeadView this_, View view) {
        Intrinsics.checkNotNullParameter(this_, "this$0");

        // -1 通知外部打开分类筛选弹窗
        Function1 unaryFunction = this_.filterClickListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(-1);
        }
    }

    public final void setFilterClickListener(@Nullable Function1<? super Integer, Unit> filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Resets both titles to the plain color and neutral arrow first, then highlights only the
     * title passed in. This keeps at most one title looking active.
     */
    private void updateTitleStyle(TextView titleView, boolean ascending) {
        ((TextView) findCachedView(R.id.mTitleClickCount)).setTextColor(getResources().getColor(R.color.black_light));
        ((TextView) findCachedView(R.id.mTitleSellCount)).setTextColor(getResources().getColor(R.color.black_light));
        ((TextView) findCachedView(R.id.mTitleClickCount)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_default, 0);
        ((TextView) findCachedView(R.id.mTitleSellCount)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_default, 0);

        titleView.setTextColor(getResources().getColor(R.color.app_color));
        int icon = ascending ? R.mipmap.icon_sort_up : R.mipmap.icon_sort_down;
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    /**
     * An id that is not found returns null and is not cached, so a later call searches again.
     */
    @Nullable
    public View findCachedView(int i) {
        Map map = this.viewCache;
        Object obj = map.get(Integer.valueOf(i));
        if (obj == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return (View) obj;
    }
}
