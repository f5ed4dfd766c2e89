/*
 * Draws a banner page indicator as one rounded track divided into equal slots, with the current
 * page's slot filled in the selected colour. The view sizes itself to fit exactly one slot per
 * page.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class RoundLinesIndicator extends BaseIndicator {
    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none, nothing is drawn beyond what the base class draws.
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        mPaint.setColor(config.getNormalColor());
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), config.getHeight()), config.getRadius(),
                config.getRadius(), mPaint);
        mPaint.setColor(config.getSelectedColor());
        // Slot n starts at n times the selected width. For example, with a width of 20, page 2
        // fills the span from 40 to 60.
        int selectedLeft = config.getCurrentPosition() * config.getSelectedWidth();
        canvas.drawRoundRect(new RectF(selectedLeft, 0, selectedLeft + config.getSelectedWidth(),
                config.getHeight()), config.getRadius(), config.getRadius(), mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = config.getIndicatorSize();
        // For one page or none, the base measurement stands. Otherwise the width is pages times
        // slot width, so 4 pages of 20 give 80.
        if (count <= 1) {
            return;
        }
        int width = count * config.getSelectedWidth();
        setMeasuredDimension(width, config.getHeight());
    }
}
