/*
 * Mutable record of one log entry: its time, title, type and value.
 */
package com.belriza.intl.model.bean

data class AssetsLogBean(
    var time: Long,
    var title: String,
    var type: Int,
    var value: String
)
