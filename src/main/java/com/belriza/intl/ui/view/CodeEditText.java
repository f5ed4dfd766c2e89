/*
 * Collects up to six digits and draws them itself as a row of rounded boxes. The constructor caps
 * the length with a filter, asks for a number keyboard, hides the cursor and the normal
 * background, and registers the view as its own TextWatcher. onDraw splits the padded width into
 * six boxes with gaps between them and centres each typed character in its box. After each change
 * afterTextChanged redraws the view and reports the text and its length to the listener.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Input for a six-character verification code, drawn as one box per character. The listener is
 * told the text and its length after every change.
 */
public class CodeEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Used both as the input length cap and as the number of boxes drawn, so the two always agree.
     */
    private static final int CODE_LENGTH = 6;
    @NotNull
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NotNull
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NotNull
    private final RectF box = new RectF();
    /**
     * Receives the text and its length, which the length filter keeps between 0 and 6.
     */
    @Nullable
    private Function2<? super CharSequence, ? super Integer, Unit> onTextFinishListener;

    public CodeEditText(@NotNull Context context) {
        this(context, null);
    }

    public CodeEditText(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        // Removed so that only the boxes drawn in onDraw show.
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Size and colour are copied here once, from the values the attributes and style gave the
        // view.
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        addTextChangedListener(this);
    }

    public final void setOnTextFinishListener(@Nullable Function2<? super CharSequence, ? super Integer, Unit> listener) {
        this.onTextFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is never drawn; only the boxes
        // and their characters show.
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Example: 360 px wide, no padding, density 2 gives an 16 px gap and boxes (360 - 16 * 5)
        // / 6 ≈ 46.7 px wide.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this puts the middle of the glyphs at the middle of the box
        // height.
        float baseline = (top + bottom - metrics.ascent - metrics.descent) / 2;
        // With six characters typed, length 6 matches no index, so no box is highlighted.
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            box.set(left, top, left + width, bottom);
            // The box to be typed next is drawn in the accent colour, the others in grey.
            boxPaint.setColor(i == length ? Color.parseColor("#405AE3") : Color.parseColor("#CCCCCC"));
            // The corner radii of 4 are raw pixels, not scaled by density.
            canvas.drawRoundRect(box, 4, 4, boxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The boxes depend on the text, so the view is redrawn on every change.
        invalidate();
        Function2<? super CharSequence, ? super Integer, Unit> listener = onTextFinishListener;
        if (listener != null) {
            // A null Editable is reported as length 0.
            listener.invoke(s, s == null ? 0 : s.length());
        }
    }
}
