/*
 * Enumerates five event kinds, each carrying a fixed type string that getType returns.
 */
package com.belriza.intl.model.bean;

import org.jetbrains.annotations.NotNull;

public enum EventEnum {
    TOKEN_INVALID("用户信息失效", "token_invalid"),
    USER_SELECT_ADDRESS("修改用户地址", "user_select_address"),
    WX_LOGIN("微信登陆返回CODE", "wx_login"),
    WX_PAY("微信支付CODE", "wx_pay"),
    PAYPAL_PAY("Paypal", "paypal_pay");

    @NotNull
    private final String type;

    private EventEnum(String description, String type) {
        this.type = type;
    }

    /**
     * Returns the lowercase tag given at declaration, for example "wx_pay" for WX_PAY.
     */
    @NotNull
    public final String getType() {
        return this.type;
    }
}
