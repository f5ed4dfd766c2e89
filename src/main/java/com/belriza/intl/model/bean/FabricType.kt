/*
 * Holds one fabric type record as an immutable value, with nullable text fields and numeric
 * status, sort and timestamps.
 */
package com.belriza.intl.model.bean

data class FabricType(
    val tenantId: Int,
    val id: Long,
    val status: Int,
    val sort: Int,
    val name: String?,
    val enName: String?,
    val img: String?,
    val remarks: String?,
    val rgb: String?,
    val isShow: Int,
    val creator: String?,
    val createTime: Long,
    val editor: String?,
    val editTime: Long
)
