/*
 * Stateless singleton Function2 passed to the after-sales product adapter; invoke unboxes the
 * position and casts the item before calling onClick.
 */
package com.belriza.intl.ui.order;

import com.belriza.intl.model.bean.OrderSubDto;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Item callback for the after-sales list; it does nothing with the item. */
final class ProductItemClick extends Lambda implements Function2 {
    /**
     * One shared instance serves every list, since the callback holds no state.
     */
    public static final ProductItemClick INSTANCE = new ProductItemClick();

    ProductItemClick() {
        super(2);
    }

    public final void onClick(int position, @NotNull OrderSubDto item) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    public Object invoke(Object position, Object item) {
        // The position arrives boxed as a Number and the item as an Object, so both are converted
        // before onClick; an item of another type fails the cast.
        onClick(((Number) position).intValue(), (OrderSubDto) item);
        return Unit.INSTANCE;
    }
}
