/*
 * Records the yes/no answer from the cooperation dialog. The position is stored unshifted as the
 * flag: the dialog lists no, then yes, so 0 means no and 1 means yes, and submit sends the flag as
 * isCooperate.
 */
package com.belriza.intl.ui.vip;

import com.belriza.intl.R;
import com.belriza.intl.ui.view.ItemLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$CooperateSelectedCallback extends Lambda implements Function2 {
    final SeniorVipApplyActivity activity;

    SeniorVipApplyActivity$CooperateSelectedCallback(SeniorVipApplyActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void onCooperateSelected(@NotNull String name, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        activity.setCooperateFlag(i);
        ((ItemLayout) activity.findViewCached(R.id.mItemIsCooperate)).setTextContent(name);
    }

    @Override
    public Object invoke(Object name, Object i) {
        onCooperateSelected((String) name, ((Number) i).intValue());
        return Unit.INSTANCE;
    }


}
