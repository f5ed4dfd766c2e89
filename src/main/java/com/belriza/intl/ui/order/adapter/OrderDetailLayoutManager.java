/*
 * Vertical linear layout that disallows vertical scrolling, for the nested product list inside an
 * order detail row.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class OrderDetailLayoutManager extends LinearLayoutManager {

    OrderDetailLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
