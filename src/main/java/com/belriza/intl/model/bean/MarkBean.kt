/*
 * Holds one mutable mark record; showName picks its Chinese or English label from the language
 * read through the context.
 */
package com.belriza.intl.model.bean

import android.content.Context
import app.media.LanguageHelper

data class MarkBean(
    var children: List<Any>,
    var createTime: Int,
    var creator: String,
    var editTime: Int,
    var editor: String,
    var enName: String,
    var id: String,
    var mark: String,
    var name: String,
    var open: Int,
    var parentId: String,
    var remark: String,
    var sort: Int,
    var status: Int,
    var type: Int,
    var value: String
){
    fun showName(context: Context): String {
        // Only the exact code "zh" selects name; any other language code falls back to enName.
        return if (LanguageHelper.loadLanguage(context) == "zh") {
            name
        } else {
            enName
        }
    }
}
