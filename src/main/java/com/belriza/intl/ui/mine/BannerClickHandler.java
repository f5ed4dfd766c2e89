/*
 * Singleton one-argument Kotlin function used as a banner item click listener; invoke casts its
 * argument to Banner, hands it to onBannerClick and returns Unit.
 */
package com.belriza.intl.ui.mine;

import com.belriza.intl.model.bean.Banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class BannerClickHandler extends Lambda implements Function1 {
    public static final BannerClickHandler INSTANCE = new BannerClickHandler();

    BannerClickHandler() {
        super(1);
    }

    public final void onBannerClick(@Nullable Banner banner) {
    }

    /**
     * An argument that is not a Banner fails the cast.
     */
    @Override public Object invoke(Object obj) {
        onBannerClick((Banner) obj);
        return Unit.INSTANCE;
    }
}
