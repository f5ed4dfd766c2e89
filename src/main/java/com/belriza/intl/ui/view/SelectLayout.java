/*
 * Builds a labelled row from layout_item_select and fills its title, tip, hint, arrow and divider
 * from XML attributes. Getters and setters expose the title and hint text, and every child lookup
 * goes through findCachedView, which keeps found views in viewCache. Touch dispatch is filtered so
 * that a press within 500 ms of the last accepted press is swallowed before it reaches the
 * children.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriza.intl.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectLayout extends LinearLayout {

   /**
    * Time in ms of the last press that was let through; only isFastClick updates it.
    */
   private long lastClickTime;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public SelectLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because applyAttributes looks up the inflated children.
        inflateLayout(context);
        if (attrs != null) {
            applyAttributes(attrs);
        }
    }

    //region init
    private final void applyAttributes(AttributeSet attrs) {
        // Values are read by positional index into the ItemSelectLayout styleable array, so each
        // index below has to match the order of that array.
        TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemSelectLayout);
        String tipText = tArray.getString(4);
        if (tipText != null) {
            ((TextView) findCachedView(R.id.mTextTip)).setText(tipText);
        }
        String titleText = tArray.getString(5);
        if (titleText != null) {
            ((TextView) findCachedView(R.id.mTextTitle)).setText(titleText);
        }
        int titleColor = tArray.getColor(7, getContext().getResources().getColor(R.color.black_common));
        ((TextView) findCachedView(R.id.mTextTitle)).setTextColor(titleColor);
        // The title size is applied in raw pixels (unit 0), and only when it is non-zero, so a
        // missing attribute keeps the layout's own size.
        float titleTextSize = tArray.getDimension(8, 0f);
        final boolean result = titleTextSize == 0f;
        if (!result) {
            ((TextView) findCachedView(R.id.mTextTitle)).setTextSize(0, titleTextSize);
        }
        boolean isBold = tArray.getBoolean(6, false);
        if (isBold) {
            ((TextView) findCachedView(R.id.mTextTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The arrow and divider default to visible. A false value removes them from layout with
        // GONE rather than just hiding them.
        boolean isImgArrowVisible = tArray.getBoolean(0, true);
        ((ImageView) findCachedView(R.id.mImgArrow)).setVisibility(isImgArrowVisible ? View.VISIBLE: View.GONE);
        boolean isLineVisible = tArray.getBoolean(1, true);
        findCachedView(R.id.mViewLine).setVisibility(isLineVisible ? View.VISIBLE : View.GONE);
        String hintText = tArray.getString(2);
        if (hintText != null) {
            ((TextView) findCachedView(R.id.mTextHint)).setText(hintText);
        }
        int hintColor = tArray.getColor(3, getContext().getResources().getColor(R.color.black_hint));
        ((TextView) findCachedView(R.id.mTextHint)).setTextColor(hintColor);
    }

    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View layout = cache.get(id);
        // Only non-null lookups are cached, so an id missing from the layout is searched again on
        // every call.
        if (layout == null) {
            layout = findViewById(id);
            if (layout != null) {
                cache.put(id, layout);
            }
        }
        return layout;
    }

    public final void inflateLayout(@NotNull Context context) {
        inflate(context, R.layout.layout_item_select, this);
    }

    //endregion

    public final synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: presses arrive at 0, 400 and 800 ms. The press at 400 is rejected because 400 <
        // 500 and does not move lastClickTime, so the press at 800 is measured from 0 and
        // accepted.
        if (currentTime - this.lastClickTime < 500L) {
            return true;
        }
        this.lastClickTime = currentTime;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable final MotionEvent event) {
        // Only ACTION_DOWN (action 0) is tested. Other actions and null events always go to super,
        // so a rejected press is dropped only at its down event.
        return ((event == null || event.getAction() != 0) ? 0 : 1) == 0 || !isFastClick()? super.dispatchTouchEvent(event) : true;
    }

    /** hint */
    @Nullable
    public final String getTextHint() {
        return ((TextView) findCachedView(R.id.mTextHint)).getText().toString();
    }

    /** title */
    @Nullable
    public final String getTextTitle() {
        return ((TextView) findCachedView(R.id.mTextTitle)).getText().toString();
    }

    public final void setTextHint(@Nullable String text) {
        ((TextView) findCachedView(R.id.mTextHint)).setText(text);
    }

    public final void setTextTitle(@Nullable String text) {
        // An empty or null title is ignored. A non-empty title also hides the hint view.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) findCachedView(R.id.mTextTitle)).setText(text);
            ((TextView) findCachedView(R.id.mTextHint)).setVisibility(GONE);
        }
    }
}
