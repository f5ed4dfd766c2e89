/*
 * Holds one VIP configuration as mutable fields, each with a default, so an instance can be built
 * with no arguments.
 */
package com.belriza.intl.model.bean

data class VipConfigBean(
    var canRecharge: Int = 0,
    var expireTime: Long? = 0,
    var giveVersionAmount: String? = null,
    var name: String? = null,
    var newProductExperiencesNum: Int = 0,
    var offsetDay: Int = 0,
    var rebateRatio: Float = 0.0f,
    var type: Int = 0,
    var yearAmount: Float = 0.0f,
)
