/*
 * Receives the choice from the age dialog opened by SeniorVipApplyActivity, as a display name and
 * a 0-based position. It stores the name and the position plus one on the activity, then shows the
 * name in the age item. invoke unboxes the generic arguments and forwards them.
 */
package com.belriza.intl.ui.vip;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$AgeSelectedCallback extends Lambda implements Function2 {
    final SeniorVipApplyActivity activity;

    SeniorVipApplyActivity$AgeSelectedCallback(SeniorVipApplyActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void onAgeSelected(@NotNull String name, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        activity.setAgeName(name);
        // For example, the first entry (position 0) is stored as 1 and later sent as nldw.
        activity.setAgeIndex(i + 1);
        ((ItemLayout) activity.findViewCached(R.id.mItemAge)).setTextContent(activity.getAgeName());
    }

    @Override
    public Object invoke(Object name, Object i) {
        onAgeSelected((String) name, ((Number) i).intValue());
        return Unit.INSTANCE;
    }


}
