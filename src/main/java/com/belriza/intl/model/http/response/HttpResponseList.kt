/*
 * Same envelope as HttpResponse, but data is a paged Data; a null success counts as failure.
 */
package com.belriza.intl.model.http.response

data class HttpResponseList<T>(
    var code: String? = null,
    var message: String? = null,
    var success: Boolean? = null,
    var data: Data<T>? = null
) {

    fun isSuccess(): Boolean {
        return success == true
    }

}
