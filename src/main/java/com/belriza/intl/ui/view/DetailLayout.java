/*
 * Shows a title and a data value inside this LinearLayout by inflating a fixed child layout and
 * styling it from XML attributes. Each constructor creates the view cache, inflates, then applies
 * attributes, and every accessor reaches its children through findCachedView, so only the first
 * lookup of an id searches the view tree. Touch dispatch swallows a press that comes less than 500
 * ms after the last accepted one, so quick repeated taps reach the children once.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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

public final class DetailLayout extends LinearLayout {
    @NotNull
    public Map<Integer, View> viewCache;
    /**
     * Time in milliseconds of the last press that was let through; it starts at 0, so the first
     * press is accepted.
     */
    private long lastClickTime;

    public final void initView(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.layout_item_detail, this);
    }

    /**
     * Measures the gap from the last accepted press, not the last attempt, because the time is
     * stored only when a press passes. Example: accepted at 1000, then presses at 1300 and 1600
     * give gaps of 300 (rejected, time stays 1000) and 600 (accepted, time becomes 1600).
     * Synchronized so the read and the update of lastClickTime happen together.
     */
    public final synchronized boolean isRapidClick() {
        long currentTime;
        currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime < 500L) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public boolean dispatchTouchEvent(@Nullable MotionEvent motionEvent) {
        // Only ACTION_DOWN is tested, and returning true consumes it before any child sees it;
        // every other action goes to the base dispatch.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN && isRapidClick()) {
            return true; // Intercept the event
        }
        return super.dispatchTouchEvent(motionEvent);

    }

    @Nullable
    public final String getTextContent() {
        return (((TextView) findCachedView(R.id.mTextData))).getText().toString();
    }

    @Nullable
    public final String getTextTitle() {
        return (((TextView) findCachedView(R.id.mTextTitle))).getText().toString();
    }

    public final void setTextContent(@Nullable String str) {
        ((TextView) findCachedView(R.id.mTextData)).setText(str);
    }

    public final void setTextTitle(@Nullable String str) {
        // Null or empty titles are ignored, so this cannot blank the title; setTextContent has no
        // such check and passes null on.
        if (!TextUtils.isEmpty(str)) {
            ((TextView) findCachedView(R.id.mTextTitle)).setText(str);
        }
    }

    //cache view 缓存view
    @Nullable
    public View findCachedView(int id) {
        // Ids that are found are kept in viewCache; an id that is not found is not cached, so it
        // is searched again on each call and gives null.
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
        // Must run after initView and after viewCache is set, since every step looks up an
        // inflated child through the cache. The title text is set only when the attribute is
        // present, while both colors fall back to the given defaults.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemDetailLayout);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026yleable.ItemDetailLayout)");
        String textTitle = typedArray.getString(5);
        if (textTitle != null) {
            ((TextView) findCachedView(R.id.mTextTitle)).setText(textTitle);
        }
        int textTitleColor = typedArray.getColor(6, Color.parseColor("#999999"));
        ((TextView) findCachedView(R.id.mTextTitle)).setTextColor(textTitleColor);
        float textSize = typedArray.getDimension(4, 0.0F);
        // A size of 0 means the attribute is absent, so the layout's own size stays; getDimension
        // returns pixels, hence unit 0, which is TypedValue.COMPLEX_UNIT_PX.
        if (!(textSize == 0.0f)) {
            (((TextView) findCachedView(R.id.mTextData))).setTextSize(0, textSize);
        }
        boolean textDataBold = typedArray.getBoolean(2, false);
        if (textDataBold) {
            (((TextView) findCachedView(R.id.mTextData))).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        int textDataColor = typedArray.getColor(3, Color.parseColor("#212121"));
        (((TextView) findCachedView(R.id.mTextData))).setTextColor(textDataColor);
        // The divider stays hidden unless the attribute turns it on.
        boolean showLine = typedArray.getBoolean(0, false);
        int lineVisibility = showLine ? View.VISIBLE : View.GONE;
        findCachedView(R.id.mViewLine).setVisibility(lineVisibility);
    }


    public DetailLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cache must exist before applyAttributes, and inflation must happen before its first
        // lookup.
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
    public DetailLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
}
