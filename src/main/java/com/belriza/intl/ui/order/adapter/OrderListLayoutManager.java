/*
 * Vertical linear layout with vertical scrolling turned off, so the nested SKU list lays out fully
 * inside each order row.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 布局管理器
 */
public final class OrderListLayoutManager extends LinearLayoutManager {

    OrderListLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
