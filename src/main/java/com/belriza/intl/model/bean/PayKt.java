/*
 * Provides seven fixed result-status codes as string constants, each with a static getter. The
 * values are assigned once in the static initializer when the class loads, so every getter returns
 * the same String for the life of the class.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public final class PayKt {
    @NotNull
    private static final String ALIPAY_RESULTSTATUS_4000;

    @NotNull
    private static final String ALIPAY_RESULTSTATUS_5000;

    @NotNull
    private static final String ALIPAY_RESULTSTATUS_6001;

    @NotNull
    private static final String ALIPAY_RESULTSTATUS_6002;

    @NotNull
    private static final String ALIPAY_RESULTSTATUS_6004;

    @NotNull
    private static final String ALIPAY_RESULTSTATUS_8000;

    /**
     * Unlike the other six constants, this one is public, so callers may read the field directly
     * or through its getter; both give the same value.
     */
    @NotNull
    public static final String ALIPAY_RESULTSTATUS_9000;

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_4000() {
        return ALIPAY_RESULTSTATUS_4000;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_5000() {
        return ALIPAY_RESULTSTATUS_5000;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_6001() {
        return ALIPAY_RESULTSTATUS_6001;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_6002() {
        return ALIPAY_RESULTSTATUS_6002;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_6004() {
        return ALIPAY_RESULTSTATUS_6004;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_8000() {
        return ALIPAY_RESULTSTATUS_8000;
    }

    @NotNull
    public static final String getALIPAY_RESULTSTATUS_9000() {
        return ALIPAY_RESULTSTATUS_9000;
    }

    static {
        // The final fields are declared without initializers, so these assignments must run here.
        // Each value compares as text; for example getALIPAY_RESULTSTATUS_6001().equals("6001") is
        // true.
        ALIPAY_RESULTSTATUS_4000="4000";
        ALIPAY_RESULTSTATUS_5000="5000";
        ALIPAY_RESULTSTATUS_6001="6001";
        ALIPAY_RESULTSTATUS_6002="6002";
        ALIPAY_RESULTSTATUS_6004="6004";
        ALIPAY_RESULTSTATUS_8000="8000";
        ALIPAY_RESULTSTATUS_9000="9000";
    }
}
