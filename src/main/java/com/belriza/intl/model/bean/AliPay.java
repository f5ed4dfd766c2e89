/*
 * Holds a payment response made of a nested response body plus its sign and sign_type strings. The
 * body, AliPayResponse, carries every trade field as a plain string, total_amount included, so any
 * numeric use needs parsing first. No method here checks or computes anything; each accessor only
 * reads or writes its field.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.Nullable;

public final class AliPay {

    /**
     * Null until set, so read the nested fields only after a null check.
     */
    @Nullable
    private AliPayResponse alipay_trade_app_pay_response;

    /**
     * Stored as given; nothing in this class checks it against the response body.
     */
    @Nullable
    private String sign;

    @Nullable
    private String sign_type;

    @Nullable
    public final AliPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public final void setAlipay_trade_app_pay_response(@Nullable AliPayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    @Nullable
    public final String getSign() {
        return sign;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    @Nullable
    public final String getSign_type() {
        return sign_type;
    }

    public final void setSign_type(@Nullable String sign_type) {
        this.sign_type = sign_type;
    }


    /**
     * Declared without static, so it is an inner class. Creating one needs an enclosing AliPay
     * instance, as in outer.new AliPayResponse(), and each instance keeps a reference to that
     * outer object.
     */
    public final class AliPayResponse {

        /**
         * Kept as a string, so its formatting is kept exactly as given, and comparing or adding
         * amounts needs parsing first.
         */
        @Nullable
        private String total_amount;

        @Nullable
        private String app_id;

        @Nullable
        private String trade_no;

        @Nullable
        private String seller_id;

        @Nullable
        private String charset;

        @Nullable
        private String timestamp;

        /**
         * code and msg are plain strings; nothing here reads them to decide success or failure.
         */
        @Nullable
        private String code;

        @Nullable
        private String out_trade_no;

        @Nullable
        private String msg;


        @Nullable
        public final String getTotal_amount() {
            return total_amount;
        }

        public final void setTotal_amount(@Nullable String total_amount) {
            this.total_amount = total_amount;
        }

        @Nullable
        public final String getApp_id() {
            return app_id;
        }

        public final void setApp_id(@Nullable String app_id) {
            this.app_id = app_id;
        }

        @Nullable
        public final String getTrade_no() {
            return trade_no;
        }

        public final void setTrade_no(@Nullable String trade_no) {
            this.trade_no = trade_no;
        }

        @Nullable
        public final String getSeller_id() {
            return seller_id;
        }

        public final void setSeller_id(@Nullable String seller_id) {
            this.seller_id = seller_id;
        }

        @Nullable
        public final String getCharset() {
            return charset;
        }

        public final void setCharset(@Nullable String charset) {
            this.charset = charset;
        }

        @Nullable
        public final String getTimestamp() {
            return timestamp;
        }

        public final void setTimestamp(@Nullable String timestamp) {
            this.timestamp = timestamp;
        }

        @Nullable
        public final String getCode() {
            return code;
        }

        public final void setCode(@Nullable String code) {
            this.code = code;
        }

        @Nullable
        public final String getOut_trade_no() {
            return out_trade_no;
        }

        public final void setOut_trade_no(@Nullable String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        @Nullable
        public final String getMsg() {
            return msg;
        }

        public final void setMsg(@Nullable String msg) {
            this.msg = msg;
        }
    }
}
