/*
 * Holds one read-only message record and turns its text creation time into a formatted string.
 */
package com.belriza.intl.model.bean

import app.rx.FormatUtilsKt.formatDateTime

data class Message(
    val id: Long,
    val mobileUserId: Long,
    val sourceType: Int,
    val sourceId: Long,
    val title: String?,
    val content: String?,
    val createTime: String?,
    val readStatus: Int,
    val readTime: String?){
    fun parseTime(): String {
        var time = ""
        try {
            // Null createTime gives an empty result, and a non-numeric value throws on toLong and
            // is swallowed, also leaving it empty.
            time = createTime?.let { formatDateTime(it.toLong()) } ?: ""
        } catch (_: Exception) {
        }
        return time
    }
}
