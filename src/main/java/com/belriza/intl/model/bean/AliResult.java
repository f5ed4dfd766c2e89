/*
 * Holds the three strings resultStatus, result and memo of a payment callback, each null until
 * set, with no logic; as a Serializable class its fields make up its serialized form.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 支付宝回调数据类
 */
public final class AliResult implements Serializable {

    @Nullable
    private String resultStatus;
    @Nullable
    private String result;
    @Nullable
    private String memo;

    @Nullable
    public final String getResultStatus() {
        return resultStatus;
    }

    public final void setResultStatus(@Nullable String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Nullable
    public final String getResult() {
        return result;
    }

    public final void setResult(@Nullable String result) {
        this.result = result;
    }

    @Nullable
    public final String getMemo() {
        return memo;
    }

    public final void setMemo(@Nullable String memo) {
        this.memo = memo;
    }

}
