/*
 * Shows up to two title and content pairs with a divider inside this LinearLayout, inflating a
 * fixed child layout and filling it from XML attributes. Constructors create the view cache,
 * inflate, then apply attributes, and every getter and setter resolves its child through
 * findCachedView. One attribute shows or removes the second pair as a group. Touch dispatch
 * swallows a press that comes less than 500 ms after the last accepted one.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriza.intl.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ElementLayout extends LinearLayout {
    @NotNull
    public Map<Integer, View> viewCache;
    /**
     * Time of the last press let through; presses inside the 500 ms window leave it unchanged.
     */
    private long lastClickTime;

    public final void initView(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.layout_item_element, this);
    }

    @Nullable
    public final String getTextContent1() {
        return (((TextView) findCachedView(R.id.mTvContent1))).getText().toString();
    }

    @Nullable
    public final String getTextContent2() {
        return (((TextView) findCachedView(R.id.mTvContent2))).getText().toString();
    }

    @Nullable
    public final String getTextTitle1() {
        return (((TextView) findCachedView(R.id.mTvTitle1))).getText().toString();
    }

    @Nullable
    public final String getTextTitle2() {
        return (((TextView) findCachedView(R.id.mTvTitle2))).getText().toString();
    }

    public final void setTextContent1(@Nullable String str) {
        ((TextView) findCachedView(R.id.mTvContent1)).setText(str);
    }

    public final void setTextContent2(@Nullable String str) {
        ((TextView) findCachedView(R.id.mTvContent2)).setText(str);
    }

    public final void setTextTitle1(@Nullable String str) {
        // Null or empty titles are skipped, so an existing title is kept; the content setters pass
        // null straight to setText.
        if (!TextUtils.isEmpty(str)) {
            ((TextView) findCachedView(R.id.mTvTitle1)).setText(str);
        }
    }

    public final void setTextTitle2(@Nullable String str) {
        if (!TextUtils.isEmpty(str)) {
            ((TextView) findCachedView(R.id.mTvTitle2)).setText(str);
        }
    }

    public final synchronized boolean isRapidClick() {
        long currentTime;
        currentTime = System.currentTimeMillis();

        // Example: with lastClickTime at 2000, a press at 2400 gives 400, which is under 500, and
        // is reported rapid; a press at 2500 gives 500, is accepted and moves lastClickTime to
        // 2500.
        if (currentTime - lastClickTime < 500L) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        // Consuming the rapid ACTION_DOWN here keeps it from every child; any other action goes to
        // the base dispatch.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN && isRapidClick()) {
            return true; // Intercept the event
        }
        return super.dispatchTouchEvent(motionEvent);

    }

    //cache view 缓存view
    @Nullable
    public View findCachedView(int id) {
        // Only ids that are found get cached; a missing id yields null each time and is looked up
        // again on the next call.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                return null;
            }
        }
        return view;
    }

    private void applyAttributes(AttributeSet attrs) {
        // Needs the inflated children and the cache, so it runs after initView. Each text
        // attribute is applied only when present, leaving the layout's own text otherwise.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemElementLayout);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026leable.ItemElementLayout)");
        String textTitle1 = typedArray.getString(4);
        if (textTitle1 != null) {
            ((TextView) findCachedView(R.id.mTvTitle1)).setText(textTitle1);
        }
        String textContent1 = typedArray.getString(2);
        if (textContent1 != null) {
            ((TextView) findCachedView(R.id.mTvContent1)).setText(textContent1);
        }
        String textTitle2 = typedArray.getString(5);
        if (textTitle2 != null) {
            ((TextView) findCachedView(R.id.mTvTitle2)).setText(textTitle2);
        }
        String textContent2 = typedArray.getString(3);
        if (textContent2 != null) {
            ((TextView) findCachedView(R.id.mTvContent2)).setText(textContent2);
        }
        // Unlike DetailLayout, the divider shows by default and is hidden only when the attribute
        // is false.
        boolean showLine = typedArray.getBoolean(0, true);
        int lineVisibility = showLine ? View.VISIBLE : View.GONE;
        findCachedView(R.id.mViewLine).setVisibility(lineVisibility);

        // The second title and content share one switch: true shows both, while false or absent
        // sets both to GONE so they take no space. The setters for the second pair do not change
        // visibility, so text set on a hidden pair stays hidden.
        boolean groupItem2 = typedArray.getBoolean(1, false);
        if (groupItem2) {
            (((TextView) findCachedView(R.id.mTvTitle2))).setVisibility(View.VISIBLE);
            (((TextView) findCachedView(R.id.mTvContent2))).setVisibility(View.VISIBLE);
        } else {
            (((TextView) findCachedView(R.id.mTvTitle2))).setVisibility(View.GONE);
            (((TextView) findCachedView(R.id.mTvContent2))).setVisibility(View.GONE);
        }
    }

    public ElementLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Created before initView and applyAttributes, since applyAttributes reads every child
        // through the cache.
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
    public ElementLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
}
