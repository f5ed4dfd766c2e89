/*
 * Kotlin-style one-argument function that takes the filter list returned by the select dialog. It
 * stores that list on the fragment, resets paging and requests product data again.
 */
package com.belriza.intl.ui.odc;

import com.belriza.intl.model.bean.GoodsFilter;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class FilterSelectCallback extends Lambda implements Function1 {
    final ODCFragment fragment;

    FilterSelectCallback(ODCFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onFiltersSelected(@Nullable List<GoodsFilter> list) {
        ODCFragment.setSelectedFilters(fragment, list);
        // Paging restarts at page one because the filters have changed the result set.
        fragment.setPageIndex(1);
        fragment.requestData();
    }

    @Override
    public Object invoke(Object obj) {
        onFiltersSelected((List) obj);
        return Unit.INSTANCE;
    }
}
