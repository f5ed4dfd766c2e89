/*
 * Carries an order's type plus its points, deduction, payable and postage amounts, and is
 * Serializable so it travels as one value.
 */
package com.belriza.intl.model.bean

import java.io.Serializable

data class OrderSubRoute(
    /**
     * 订单类型
     */
    val type: Int,

    /**
     * 使用积分数量
     */
    val useIntegral: Double,

    /**
     * 使用积分抵消金额
     */
    val integralDeductionAmount: Double,

    /**
     * 应付金额
     */
    val shouldPayAmount: Double,

    /**
     * 邮费
     */
    val postageAmount: Double
) : Serializable
