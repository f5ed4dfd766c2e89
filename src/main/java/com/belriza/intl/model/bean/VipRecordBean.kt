/*
 * Holds one record as a mutable bean whose properties all default to zero or an empty string, so
 * it can be built with no arguments.
 */
package com.belriza.intl.model.bean

/**
 * Equality, hashCode, toString and copy use all twenty-two properties, so changing any field
 * changes the hash and can break lookups in hash-based collections.
 */
data class VipRecordBean(
    var companyId: Int = 0,
    var configCopy: String = "",
    var createTime: Long = 0L,
    var creator: String = "",
    var editTime: Long = 0L,
    var editor: String = "",
    var id: String = "",
    var mobileUserId: String = "",
    var orderAmount: Float = 0f,
    var orderNo: String = "",
    var packageName: String = "",
    var packageOffsetDay: Int = 0,
    var payAccount: String = "",
    var payAmount: Int = 0,
    var payStatus: Int = 0,
    var payTime: Long = 0L,
    var payType: Int = 0,
    var status: Int = 0,
    var tenantId: String = "",
    var terminalType: Int = 0,
    var thirdPlatOrderNo: String = "",
    var type: Int = 0
)
