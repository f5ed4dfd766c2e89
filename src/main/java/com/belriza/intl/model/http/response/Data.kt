/*
 * One page of results with its page number, page size and total counts.
 */
package com.belriza.intl.model.http.response

data class Data<T>(
    val pageNo: Int,
    val pageSize: Int,
    var result: List<T>?,
    val totalCount: Int,
    val totalPage: Int
)
