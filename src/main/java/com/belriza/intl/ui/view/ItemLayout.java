/*
 * A row in a ConstraintLayout made of a title with an optional star tag, an optional icon, a
 * read-only content text, an editable field, an arrow and a bottom line. Constructors create the
 * view cache, inflate the row layout and, when XML attributes exist, applyAttributes sets the
 * visibility, texts, colors, sizes and input type of each part. Setters and getters then change or
 * read single parts at run time, each reaching its view through findCachedView. setEditMode
 * switches between the content text and the edit field so only one of them is visible.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belriza.intl.R;

import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemLayout extends ConstraintLayout {
    @NotNull
    public Map<Integer, View> viewCache;

    public final void initView(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.layout_item_more, this);
    }

    /**
     * Same switch as the arrow attribute in applyAttributes; GONE removes the arrow from the
     * layout instead of only hiding it.
     */
    public final void setArrowVisible(boolean showArrow) {
        ((ImageView) findCachedView(R.id.mImgArrow)).setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the edit field and the content text mutually exclusive, and also resets the content
     * text's color and clears its hint, so leaving edit mode does not bring back colors or hints
     * set from attributes.
     */
    public final void setEditMode(boolean editMode) {
        ((EditText) findCachedView(R.id.mEtContent)).setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((TextView) findCachedView(R.id.mTvContent)).setVisibility(editMode ? View.GONE : View.VISIBLE);
        ((TextView) findCachedView(R.id.mTvContent)).setTextColor(Color.parseColor("#990F2145"));
        ((TextView) findCachedView(R.id.mTvContent)).setHint("");
    }

    /**
     * Public and requires non-null attrs, but still needs initView to have run and viewCache to be
     * set.
     */
    public final void applyAttributes(@NotNull AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026, R.styleable.ItemLayout)");
        // The arrow and content text show by default, while the edit field and bottom line stay
        // hidden unless turned on. These flags are independent, so attributes alone can show the
        // content text and the edit field together.
        boolean showArrow = typedArray.getBoolean(7, true);
        boolean showContent = typedArray.getBoolean(9, true);
        boolean editContent = typedArray.getBoolean(8, false);
        ((ImageView) findCachedView(R.id.mImgArrow)).setVisibility(showArrow ? View.VISIBLE : View.GONE);
        ((TextView) findCachedView(R.id.mTvContent)).setVisibility(showContent ? View.VISIBLE : View.GONE);
        ((EditText) findCachedView(R.id.mEtContent)).setVisibility(editContent ? View.VISIBLE : View.GONE);
        boolean showBottomLine = typedArray.getBoolean(10, false);
        findCachedView(R.id.mLineBot).setVisibility(showBottomLine ? View.VISIBLE : View.GONE);

        // These values are read here but applied further down, after the content and edit field
        // are set up.
        boolean titleBold = typedArray.getBoolean(16, false);
        String itTitle = typedArray.getString(15);
        int iconDrawableRes = typedArray.getResourceId(5, 0);
        int iconVisibility = typedArray.getInt(6, 2);

        //set tvContent
        String itContent = typedArray.getString(11);
        // The content text is set only when non-empty, while the hint below is set for any
        // non-null value, including an empty string.
        if (!TextUtils.isEmpty(itContent)) ((TextView) findCachedView(R.id.mTvContent)).setText(itContent);
        String itContentHint = typedArray.getString(14);
        if (itContentHint != null) ((TextView) findCachedView(R.id.mTvContent)).setHint(itContentHint);

        int itContentTextColor = typedArray.getColor(12, Color.parseColor("#212121"));
        ((TextView) findCachedView(R.id.mTvContent)).setTextColor(itContentTextColor);
        int itContentHintColor = typedArray.getColor(13, Color.parseColor("#999999"));
        ((TextView) findCachedView(R.id.mTvContent)).setHintTextColor(itContentHintColor);

        int itTitleTextColor = typedArray.getColor(17, Color.parseColor("#990F2145"));

        //set etContent
        int itEditHintTextColor = typedArray.getColor(3, Color.parseColor("#730F2145"));
        int itEditTextColor = typedArray.getColor(0, Color.parseColor("#0F2145"));

        float itTitleTextSize = typedArray.getDimension(18, 0.0f);
        float itEditTextSize = typedArray.getDimension(2, 0.0f);
        // When absent, the field gets TYPE_CLASS_TEXT; any other value is passed to setInputType
        // unchanged.
        int itIputFilter = typedArray.getInt(1, InputType.TYPE_CLASS_TEXT);
        String itEditHint = typedArray.getString(4);

        // Zero stands for an absent size and keeps the layout's size; non-zero values come from
        // getDimension in pixels and are set with unit 0, TypedValue.COMPLEX_UNIT_PX.
        if (!(itTitleTextSize == 0.0f)) {
            (((TextView) findCachedView(R.id.mTextTitle))).setTextSize(0, itTitleTextSize);
        }
        if (!(itEditTextSize == 0.0f)) {
            ((EditText) findCachedView(R.id.mEtContent)).setTextSize(0, itEditTextSize);
        }
        if (titleBold) {
            (((TextView) findCachedView(R.id.mTextTitle))).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The hint is set only when given; the colors, input type, highlight color and visible
        // cursor after it are applied every time, even while the field is hidden.
        if (itEditHint != null) {
            ((EditText) findCachedView(R.id.mEtContent)).setHint(itEditHint);
        }
        ((EditText) findCachedView(R.id.mEtContent)).setTextColor(itEditTextColor);
        ((EditText) findCachedView(R.id.mEtContent)).setHintTextColor(itEditHintTextColor);
        ((EditText) findCachedView(R.id.mEtContent)).setInputType(itIputFilter);
        ((EditText) findCachedView(R.id.mEtContent)).setHighlightColor(Color.BLUE);
        ((EditText) findCachedView(R.id.mEtContent)).setCursorVisible(true);

        //mTextTitle setup process
        (((TextView) findCachedView(R.id.mTextTitle))).setTextColor(itTitleTextColor);
        (((TextView) findCachedView(R.id.mTextStarTag))).setVisibility(View.GONE);

        //iconVisibility
        if (iconDrawableRes != 0) {
            // Reached only with a non-zero icon resource, which makes the icon visible whatever
            // the visibility value says.
            ImageView img = ((ImageView) findCachedView(R.id.mImgIcon));
            img.setVisibility(View.VISIBLE);
            img.setImageResource(iconDrawableRes);
        } else {
            // Without a resource, the visibility value decides. Example: both attributes absent
            // give resource 0 and the default 2, so the icon is GONE; 1 gives INVISIBLE, which
            // keeps its space; any other value shows the image view with no image set here.
            switch (iconVisibility) {
                case 1:{
                    ((ImageView) findCachedView(R.id.mImgIcon)).setVisibility(View.INVISIBLE);
                    break;
                }
                case 2:{
                    ((ImageView) findCachedView(R.id.mImgIcon)).setVisibility(View.GONE);
                    break;
                }
                default:{
                    ((ImageView) findCachedView(R.id.mImgIcon)).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // The title text is applied last and only when present; otherwise the layout's own title
        // stays.
        if (itTitle != null) {
            ((TextView) findCachedView(R.id.mTextTitle)).setText(itTitle);
        }

    }

    /**
     * applyAttributes hides the star tag, so this is the only method here that shows it, and
     * nothing here hides it again.
     */
    public final void showStarTag() {
        ((TextView) findCachedView(R.id.mTextStarTag)).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the read-only content text; getEditContent reads the edit field, and the two hold
     * separate values.
     */
    public final @NotNull String getContentStr() {
        return (((TextView) findCachedView(R.id.mTvContent))).getText().toString();
    }

    public final @NotNull String getEditContent() {
        return (((EditText) findCachedView(R.id.mEtContent))).getText().toString();
    }


    public final @NotNull String getTitleStr() {
        return (((TextView) findCachedView(R.id.mTextTitle))).getText().toString();
    }

    /**
     * Writes only the edit field; setTextContent writes the content text, and neither changes
     * which one is visible.
     */
    public final void setEditContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        ((EditText) findCachedView(R.id.mEtContent)).setText(content);
    }

    /**
     * Forces the icon visible, overriding a GONE or INVISIBLE chosen from attributes.
     */
    public final void setImgIcon(int drawableResource) {
        ((ImageView) findCachedView(R.id.mImgIcon)).setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.mImgIcon)).setImageResource(drawableResource);
    }

    /**
     * Makes the icon visible first, then hands the view, the context and the url to loadImage.
     */
    public final void setImgIcon(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ((ImageView) findCachedView(R.id.mImgIcon)).setVisibility(View.VISIBLE);
        ImageView mImgIcon = ((ImageView) findCachedView(R.id.mImgIcon));
        Intrinsics.checkNotNullExpressionValue(mImgIcon, "mImgIcon");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ImageLoadUtilsKt.loadImage(mImgIcon, context, url);
    }

    public final void setTextContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        ((TextView) findCachedView(R.id.mTvContent)).setText(content);
    }

    public final void setTextTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ((TextView) findCachedView(R.id.mTextTitle)).setText(title);
    }

    //cache view 缓存view
    @Nullable
    public View findCachedView(int id) {
        // Found children are kept by id; a missing id returns null each time and is searched
        // again.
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

    public ItemLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Order matters: applyAttributes needs the cache, and the cache lookups need the children
        // inflated by initView.
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
    public ItemLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        initView(context);

        if (attrs != null) {
            applyAttributes(attrs);
        }
    }
}
