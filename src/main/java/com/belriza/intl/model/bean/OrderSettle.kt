/*
 * Serializable settlement data whose helpers scan the nested cart entries under each spu.
 */
package com.belriza.intl.model.bean

import java.io.Serializable

data class OrderSettle(
    val shopCarRouteResp: ShopCarRouteResp?,
    val cartSpuVos: MutableList<Carts>?,
    val assetsInfo: AssetsInfo?,
    val addressId: String?,
):Serializable{
    // Items of type 3 are big products
    fun existBigProduct():Boolean{
        // A null list at either level counts as no match, so the result is false.
        return cartSpuVos?.any { cartSpuVo -> cartSpuVo.mallCartVos?.any { mallCardVo -> mallCardVo.type==3 } ?:false } ?:false
    }

    fun totalCount(): Int {
        // Counts entries, not quantities; a null list adds 0, and spus with 2 and 3 entries give
        // 5.
        return cartSpuVos?.sumOf { it.mallCartVos?.size ?: 0 } ?: 0
    }
}
