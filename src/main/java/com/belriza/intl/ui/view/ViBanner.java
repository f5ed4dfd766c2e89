/*
 * A Banner that consumes every touch event by returning true from dispatchTouchEvent without
 * calling super, so neither the banner nor its pages react to touches.
 */
package com.belriza.intl.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

public class ViBanner extends Banner {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    protected ViBanner() {
        super(null);
    }

    public ViBanner(Context context) {
        super(context);
    }

    public ViBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
