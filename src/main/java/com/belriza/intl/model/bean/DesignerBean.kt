/*
 * Mutable designer profile whose fields are non-null Strings or Ints, except videoUrl, which may
 * be null.
 */
package com.belriza.intl.model.bean

/**
 * As a data class, equality and hashCode use all twenty-two properties.
 */
data class DesignerBean(
    var country: String,
    var createTime: String,
    var creator: String,
    var editTime: String,
    var editor: String,
    var email: String,
    var id: String,
    var img: String,
    var imgs: String,
    var mainShowImg: String,
    var mobile: String,
    var name: String,
    var remarks: String,
    var sort: Int,
    var status: Int,
    var studio: String,
    var tel: String,
    var tenantId: String,
    var tips: String,
    var usName: String,
    var videoTitleImg: String,
    var videoUrl: String?
)
