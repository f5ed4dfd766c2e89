package com.belriza.intl.ui.order;

import com.belriza.intl.model.bean.OrderSubDto;

import l9.t_2;

import org.jetbrains.annotations.NotNull;

import w9.p_2;

import x9.h_2;
import x9.i_2;

/** Item callback for the after-sales list; it does nothing with the item. */
final class ProductItemClick extends i_2 implements p_2 {
    public static final ProductItemClick INSTANCE = new ProductItemClick();

    ProductItemClick() {
        super(2);
    }

    public final void onClick(int position, @NotNull OrderSubDto item) {
        h_2.f(item, "item");
    }

    @Override
    public Object g(Object position, Object item) {
        onClick(((Number) position).intValue(), (OrderSubDto) item);
        return t_2.a;
    }
}
