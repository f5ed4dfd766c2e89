package com.belriza.intl.ui.view;

import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * Banner that consumes every touch without passing it on, so the pages cannot be swiped or tapped.
 */
public class ViBanner extends Banner {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    protected ViBanner() {
        super(null);
    }
}
