package com.belriza.intl.model.bean

// 支付信息参数
data class UniOrderInfo(
    var nonceStr: String = "",
    var package_: String = "",
    var paySign: String = "",
    var signType: String = "",
    var timeStamp: String = ""
)
