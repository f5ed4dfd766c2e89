/*
 * Holds the result of an order-creation call as a mutable, serializable bean: an order id, a trade
 * number, a version and several payment payloads, any of which may be absent. The no-argument
 * constructor leaves every reference field null and orderId at 0, so each value is present only
 * after its setter has run. No method checks or combines values. The nested PayData groups seven
 * string parameters into one object that travels inside OrderCreate.
 */
package com.belriza.intl.model.bean;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
public final class OrderCreate implements Serializable {
    
    /**
     * Nested payload object; PayData also implements Serializable, so Java serialization of an
     * OrderCreate with this field set does not fail on it.
     */
    @Nullable
    private PayData appUniOrderInfo;
    /**
     * Primitive long, so an unset id reads as 0 rather than null, and a reader cannot tell an
     * unset id from a real zero.
     */
    private long orderId;

    @Nullable
    private String outTradeNo;

    /**
     * Request strings are stored verbatim; nothing here parses or validates them, and any may be
     * null, so readers must check before use.
     */
    @Nullable
    private String alipayReqString;

    @Nullable
    private String paypalH5String;

    @Nullable
    private String version;

    public OrderCreate() {
    }

    @Nullable
    public final String getAlipayReqString() {
        return this.alipayReqString;
    }

    @Nullable
    public final PayData getAppUniOrderInfo() {
        return this.appUniOrderInfo;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    @Nullable
    public final String getOutTradeNo() {
        return this.outTradeNo;
    }

    @Nullable
    public final String getPaypalH5String() {
        return this.paypalH5String;
    }

    @Nullable
    public final String getVersion() {
        return this.version;
    }

    public final void setAlipayReqString(@Nullable String alipayReqString) {
        this.alipayReqString = alipayReqString;
    }

    public final void setAppUniOrderInfo(@Nullable PayData appUniOrderInfo) {
        this.appUniOrderInfo = appUniOrderInfo;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final void setOutTradeNo(@Nullable String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public final void setPaypalH5String(@Nullable String paypalH5String) {
        this.paypalH5String = paypalH5String;
    }

    public final void setVersion(@Nullable String version) {
        this.version = version;
    }

    /**
     * Seven independent string fields with no cross-checks. Do not rename package_ to package:
     * that is a reserved word in Java.
     */
    public static final class PayData implements Serializable {

        @Nullable
        private String appid;

        @Nullable
        private String noncestr;

        @Nullable
        private String package_;

        @Nullable
        private String partnerid;

        @Nullable
        private String paySign;

        @Nullable
        private String prepayid;

        /**
         * Kept as a String, not a number, so whatever text was set comes back unchanged, with no
         * parsing or range check.
         */
        @Nullable
        private String timestamp;

        public PayData() {
        }

        @Nullable
        public final String getAppid() {
            return this.appid;
        }

        @Nullable
        public final String getNoncestr() {
            return this.noncestr;
        }

        @Nullable
        public final String getPackage_() {
            return this.package_;
        }

        @Nullable
        public final String getPartnerid() {
            return this.partnerid;
        }

        @Nullable
        public final String getPaySign() {
            return this.paySign;
        }

        @Nullable
        public final String getPrepayid() {
            return this.prepayid;
        }

        @Nullable
        public final String getTimestamp() {
            return this.timestamp;
        }

        public final void setAppid(@Nullable String appid) {
            this.appid = appid;
        }

        public final void setNoncestr(@Nullable String noncestr) {
            this.noncestr = noncestr;
        }

        public final void setPackage_(@Nullable String package_) {
            this.package_ = package_;
        }

        public final void setPartnerid(@Nullable String partnerid) {
            this.partnerid = partnerid;
        }

        public final void setPaySign(@Nullable String paySign) {
            this.paySign = paySign;
        }

        public final void setPrepayid(@Nullable String prepayid) {
            this.prepayid = prepayid;
        }

        public final void setTimestamp(@Nullable String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
