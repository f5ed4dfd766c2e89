/*
 * Edit text that shows a clear icon in the right compound-drawable slot while it holds text and
 * removes the icon when the text empties or the field loses focus. init picks the icon, sizes it
 * and registers this view as its own focus and text listener. Lifting a finger within the icon's
 * horizontal band empties the text, which fires onTextChanged and hides the icon again.
 */
package com.belriza.intl.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.belriza.intl.R;

/**
 * 包含清除功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {
    /*一个drawable对象*/
    @Nullable
    private Drawable clearIcon;

    static {
        new ConstructorMarker(null);
    }

    @JvmOverloads
    public ClearEditText(@Nullable Context context, @Nullable AttributeSet attrs) {
        // Mask 4 makes the marker constructor replace the 0 with the editTextStyle attribute,
        // while attrs is kept because bit 2 is clear.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public ClearEditText(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context);
        this.init();
        new LinkedHashMap<Integer, View>();
    }

    // Bits of n2 select which arguments take their default values
    public ClearEditText(Context context, AttributeSet attributeSet, int n, int n2,
                         DefaultConstructorMarker defaultsMarker) {
        // For example n2 = 6 drops the given attributes and the given style, while n2 = 0 passes
        // all three through.
        this(context,
                (n2 & 2) != 0 ? null : attributeSet,
                (n2 & 4) != 0 ? androidx.appcompat.R.attr.editTextStyle : n);
    }

    /**
     * 初始化
     */
    @SuppressLint(value = {"UseCompatLoadingForDrawables"})
    private final void init() {
        Drawable a;
        // Slot 2 of getCompoundDrawables is the right drawable, so an icon set there in XML is
        // used and the bundled icon only fills in when none is set.
        this.clearIcon = this.getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(R.mipmap.icon_clear);
        }
        Drawable mDrawableX = this.clearIcon;
        Intrinsics.checkNotNull(mDrawableX);
        a = this.clearIcon;
        Intrinsics.checkNotNull(a);
        a = this.clearIcon;
        Intrinsics.checkNotNull(a);
        // setCompoundDrawables draws a drawable with its own bounds, so without these
        // intrinsic-size bounds the icon would have no size when shown.
        mDrawableX.setBounds(0, 0, a.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        // The icon starts hidden; clearIcon keeps the drawable so it can be shown again later.
        this.setClearIconVisible(false);

        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件
     * 所以我们用记住我们按下的位置来模拟它
     * 当我们按下的位置 在  EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 -
     * 图标到控件右边的间距之间我们就算点击了图标
     * 竖直方向就没有考虑
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");
        boolean it;
        // Checking the current right drawable means a tap clears the text only while the icon is
        // showing.
        if (this.getCompoundDrawables()[2] != null) {
            // Action 1 is ACTION_UP, so the clear happens on release, not on press.
            it = e.getAction() == 1;
            if (it) {
                // With width 400, right padding 20 and icon width 40, a release clears only when x
                // is between 340 and 380; y is not checked.
                it = e.getX() > this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth();
                if (it && e.getX() < this.getWidth() - this.getPaddingRight()) {
                    it = true;
                } else {
                    it = false;
                }
                if (it) {
                    this.setText("");
                }
            }
        }
        // The event always reaches the superclass, so cursor placement and focus still work after
        // a clear.
        return super.onTouchEvent(e);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(@NotNull View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        boolean bl = false;
        // Losing focus always hides the icon, even when text remains.
        if (hasFocus) {
            Editable mU = this.getText();
            Intrinsics.checkNotNull(mU);
            int isEmtpy = mU.length();
            bl = isEmtpy > 0;
        }
        this.setClearIconVisible(bl);
    }
    /*当输入框里面内容发生变化的时候回调的方法*/

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
        String mStr = s.toString();
        // This runs on every edit, including the empty setText from onTouchEvent, and shows the
        // icon whenever there is text, with or without focus.
        this.setClearIconVisible(!(mStr.length() < 1));
    }

    /**
     * The left, top and bottom drawables are passed back unchanged, so only the right slot
     * switches between clearIcon and nothing.
     */
    private final void setClearIconVisible(boolean isVisible) {
        Drawable mDrawable = isVisible ? this.clearIcon : null;
        this.setCompoundDrawables(
                this.getCompoundDrawables()[0],
                this.getCompoundDrawables()[1],
                mDrawable,
                this.getCompoundDrawables()[3]
        );
    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
