/*
 * Bundles an order's identifiers and version with its Resp and UniOrderInfo payment parameters.
 */
package com.belriza.intl.model.bean

data class VipOrderBean(
    var orderId: Int = 0,
    var outTradeNo: String = "",
    var resp: Resp = Resp(),
    var uniOrderInfo: UniOrderInfo = UniOrderInfo(),
    var version: String = ""
)
