/*
 * Wraps a single response payload; isSuccess treats a null success flag as failure.
 */
package com.belriza.intl.model.http.response

data class HttpResponse<T>(
    var code: String? = null,
    var message: String? = null,
    var success: Boolean? = null,
    var data: T? = null
) {

    fun isSuccess(): Boolean {
        return success == true
    }

}
