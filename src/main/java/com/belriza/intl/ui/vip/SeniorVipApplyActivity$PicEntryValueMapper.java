/*
 * Turns one picMap entry into its uploaded url for the join that fills yyzz at submit. One shared
 * instance is reused. Submit stops before the join while any url is still null, so every value
 * reaching this mapper has arrived.
 */
package com.belriza.intl.ui.vip;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SeniorVipApplyActivity$PicEntryValueMapper extends Lambda<CharSequence> implements Function1<Map.Entry<String, String>, CharSequence> {
    public static final SeniorVipApplyActivity$PicEntryValueMapper mapper = new SeniorVipApplyActivity$PicEntryValueMapper();

    SeniorVipApplyActivity$PicEntryValueMapper() {
        super(1);
    }

    @NotNull
    @Override
    public final CharSequence invoke(@NotNull Map.Entry<String, String> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return String.valueOf(it.getValue());
    }


}
