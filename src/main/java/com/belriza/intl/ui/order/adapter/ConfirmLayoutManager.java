/*
 * Vertical linear layout with vertical scrolling turned off, so the nested mall cart list sits
 * fully inside its row.
 */
package com.belriza.intl.ui.order.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ConfirmLayoutManager extends LinearLayoutManager {

    ConfirmLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
