/*
 * Receives the choice made in the clothing dialog of SeniorVipApplyActivity and records it on the
 * activity as a name and a shifted index. Submit reads the index as fzlb. The name fills the
 * clothing item and is passed back as the hint the next time the dialog opens, so the current
 * choice is shown there.
 */
package com.belriza.intl.ui.vip;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$ClothingSelectedCallback extends Lambda implements Function2 {
    final SeniorVipApplyActivity activity;

    SeniorVipApplyActivity$ClothingSelectedCallback(SeniorVipApplyActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void onClothingSelected(@NotNull String name, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        activity.setClothingName(name);
        // The shift keeps 0 free to mean "unset". For example, position 0 becomes fzlb 1, and
        // removeFromCart reverses the shift.
        activity.setClothingIndex(i + 1);
        ((ItemLayout) activity.findViewCached(R.id.mItemClothingType)).setTextContent(activity.getClothingName());
    }

    @Override
    public Object invoke(Object name, Object i) {
        onClothingSelected((String) name, ((Number) i).intValue());
        return Unit.INSTANCE;
    }


}
