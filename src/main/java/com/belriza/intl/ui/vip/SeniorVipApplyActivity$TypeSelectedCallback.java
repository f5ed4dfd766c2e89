/*
 * Receives the choice from the company type dialog and keeps only its name. The position is
 * ignored because the dialog lists the keys of a HashMap, so positions have no fixed meaning. At
 * submit the name is looked up in the activity's type map to get the companyType value.
 */
package com.belriza.intl.ui.vip;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$TypeSelectedCallback extends Lambda implements Function2 {
    final SeniorVipApplyActivity activity;

    SeniorVipApplyActivity$TypeSelectedCallback(SeniorVipApplyActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void onTypeSelected(@NotNull String name, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        activity.setTypeName(name);
        ((ItemLayout) activity.findViewCached(R.id.mItemType)).setTextContent(activity.getTypeName());
    }

    @Override
    public Object invoke(Object name, Object i) {
        onTypeSelected((String) name, ((Number) i).intValue());
        return Unit.INSTANCE;
    }


}
