/*
 * Holds one image entry's fields; only likeCount and isLike are var, so they can change in place.
 */
package com.belriza.intl.model.bean

data class NewShot(
    val id: Long,
    val tenantId: Long,
    val periodsName: String?,
    val name: String?,
    val img: String?,
    val status: Int,
    val remark: String?,
    val sort: Int,
    val creator: String?,
    val createTime: Long,
    val editor: String?,
    val editTime: Long,
    var likeCount: Int,
    var isLike: Int
)
