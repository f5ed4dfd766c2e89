/*
 * Carries an order's price summary, points used and sub-order list, and is Serializable so Java
 * serialization can write it whole.
 */
package com.belriza.intl.model.bean

import java.io.Serializable

data class ShopCarRouteResp(
        val useIntegral: Double,//本次使用积分
        val integralDeductionAmount: Double,//减免金额
        val payType: Int,
        val pickUpType: Int,
        val shouldPayAmount: Double,//应付总金额
        val orderAmount: Double,//总额
        val goodsAmount: Double,//商品总额
        val postageAmount: Int,//邮费
        val changePriceAmount: Double?,//修改金额
        val orderSubRouteList: List<OrderSubRoute>?//订单列表

) : Serializable
