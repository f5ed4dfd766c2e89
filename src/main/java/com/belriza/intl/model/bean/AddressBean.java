/*
 * Holds one address entry with a code, a parent name and English and Chinese names, and supplies
 * the text shown for it. showName picks the Chinese or English name from the app's stored
 * language, while the picker text is only the first letter of the English name.
 */
package com.belriza.intl.model.bean;

import android.content.Context;
import android.text.TextUtils;

import app.media.LanguageHelper;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import picker.IPickerViewData;

/**
 * 地址数据类
 */
public final class AddressBean implements Serializable, IPickerViewData {

    @Nullable
    private String parentName;
    @Nullable
    private String code;
    @Nullable
    private String EN;
    @Nullable
    private String CN;

    @Nullable
    public final String getParentName() {
        return parentName;
    }

    public final void setParentName(@Nullable String parentName) {
        this.parentName = parentName;
    }

    @Nullable
    public final String getCode() {
        return code;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public final String getEN() {
        return EN;
    }

    public final void setEN(@Nullable String EN) {
        this.EN = EN;
    }

    @Nullable
    public final String getCN() {
        return CN;
    }

    public final void setCN(@Nullable String CN) {
        this.CN = CN;
    }

    /**
     * Returns CN only when the stored language equals exactly "zh". Any other value, null
     * included, gives EN, and either name may itself be null.
     */
    @Nullable
    public final String showName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final boolean isChinese = Intrinsics.areEqual(LanguageHelper.loadLanguage(context), "zh");
        return isChinese ? this.getCN() : this.getEN();
    }

    /**
     * TextUtils.isEmpty is true for null and for length zero, so a missing EN gives "" rather than
     * throwing; for example, "Beijing" gives "B".
     */
    @NotNull
    public final String getLetters() {
        return !TextUtils.isEmpty(EN) ? EN.substring(0, 1) : "";
    }

    @NotNull
    @Override
    public String getPickerViewText() {
        return getLetters();
    }

}
