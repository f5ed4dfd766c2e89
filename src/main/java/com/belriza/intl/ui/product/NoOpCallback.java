/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit. ClothDetailActivity
 * passes its single instance as the element dialog's callback.
 */
package com.belriza.intl.ui.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

//成分弹窗使用的空回调
final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback instance = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
