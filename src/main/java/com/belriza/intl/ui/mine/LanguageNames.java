/*
 * Lazy supplier of the language picker labels. SettingActivity maps index 0 ("English") to "en"
 * and any other index to "zh", so the order matters.
 */
package com.belriza.intl.ui.mine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LanguageNames extends Lambda<String[]> implements Function0<String[]> {
    public static final LanguageNames INSTANCE = new LanguageNames();

    LanguageNames() {
        super(0);
    }

    @Override @NotNull public final String[] invoke() {
        return new String[]{"English", "中文"};
    }
}
