/*
 * Receives the choice from the style dialog of SeniorVipApplyActivity as a name and a 0-based
 * position. It stores the name, stores the position plus one so that 0 stays free for no choice,
 * and shows the name in the style item. Submit sends the stored number as fgdw.
 */
package com.belriza.intl.ui.vip;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$StyleSelectedCallback extends Lambda implements Function2 {
    final SeniorVipApplyActivity activity;

    SeniorVipApplyActivity$StyleSelectedCallback(SeniorVipApplyActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void onStyleSelected(@NotNull String name, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        activity.setStyleName(name);
        activity.setStyleIndex(i + 1);
        ((ItemLayout) activity.findViewCached(R.id.mItemStyle)).setTextContent(activity.getStyleName());
    }

    @Override
    public Object invoke(Object name, Object i) {
        onStyleSelected((String) name, ((Number) i).intValue());
        return Unit.INSTANCE;
    }


}
