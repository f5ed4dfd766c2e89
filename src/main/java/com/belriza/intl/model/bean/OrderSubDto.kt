/*
 * Holds one sub-order's ids, amounts, statuses, customer names and cart lines, and turns its
 * numeric codes into localized display text through Android string resources. Every field is a
 * read-only val, so the two display methods keep no state and can be called in any order. The
 * class is Serializable, so the whole record can be passed as one value; this includes the cart
 * list, which is declared as List<Carts>.
 */
package com.belriza.intl.model.bean

import android.content.res.Resources
import com.belriza.intl.R

import java.io.Serializable

data class OrderSubDto(

    /**
     * 订单id
     */
    val id: Long,

    /**
     * 租户ID
     */
    val tenantId: Long,

    /**
     * 普通用户id
     */
    val mobileUserId: Long,

    /**
     * 用户公司id
     */
    val companyId: Long,

    /**
     * 用户销售经理id
     */
    val salerId: Long,

    val category: Int,

    /**
     * 订单类型，见 showTypeName
     */
    val type: Int,

    /**
     * 订单状态
     */
    val status: Int,

    /**
     * 支付状态
     */
    val payStatus: Int,

    /**
     * 快递状态
     */
    val expressStatus: Int,

    /**
     * 商城订单id
     */
    val orderId: Long,

    /**
     * 订单号
     */
    val orderNo: String?,

    /**
     * 下单时商品 sku 数据
     */
    val goodsSkuJson: String?,

    /**
     * jd订单号
     */
    val jdOrderNo: String?,

    /**
     * 拿货价
     */
    val price: Double,

    /**
     * 购买数量
     */
    val count: Int,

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
    val postageAmount: Double,

    val discountAmount: Double,

    /**
     * 备注，用户留下的备注
     */
    val remark: String,

    /**
     * 取消订单原因备注
     */
    val refundRemark: String?,

    /**
     * 取消订单退货的图片
     */
    val refundImgs: String?,

    /**
     * 创建时间
     */
    val createTime: Long,

    /**
     * 更新时间
     */
    val lastUpdateTime: Long,

    /**
     * 购物车数据详情
     */
    val cartSpuVos: List<Carts>?,

    /**
     * 上级订单号
     */
    val orderMainNo: String?,


    val mobileUserName: String?,

    val salerName: String?,

    val companyName: String?
) : Serializable {

    /**
     * Builds the label from payStatus first and from shipping second, and returns an empty string
     * when neither step yields text. The caller's type argument, not the type property, picks the
     * shipping wording.
     */
    fun showOrderStatusStr(resources: Resources, type: Int): String {
        var statusStr = ""
        // Payment codes 3 and up take priority over shipping. For example, payStatus 4 yields
        // order_cancel whatever expressStatus is, and payment codes above 5 yield an empty string.
        if (payStatus >= 3) {
            //展示支付状态
            statusStr = when (payStatus) {
                1 -> resources.getString(R.string.order_waitPayment)
                2 -> resources.getString(R.string.order_paid)
                3 -> resources.getString(R.string.order_success)
                4 -> resources.getString(R.string.order_cancel)
                5 -> resources.getString(R.string.order_fail)
                else -> ""
            }
        } else {
            // When payStatus is below 3, no label is shown until shipping has moved past code 1.
            if (expressStatus <= 1) {
                //快递状态不大于1时不展示
                return statusStr
            }
            //展示发货状态
            statusStr = when (type) {
                // In this branch, a type argument of 3 reads as awaiting processing whatever the
                // shipping code is.
                3 -> resources.getString(R.string.order_waitProcessing)
                else -> {
                    // Trace: payStatus 2, expressStatus 2 and type 1 give order_haveDelivery. With
                    // expressStatus 3 the result is order_waitProcessing, and higher codes give an
                    // empty string.
                    when (expressStatus) {
                        1 -> resources.getString(R.string.order_waitDelivery)
                        2 -> resources.getString(R.string.order_haveDelivery)
                        3 -> resources.getString(R.string.order_waitProcessing)
                        else -> ""
                    }
                }
            }
        }
        return statusStr
    }

    /**
     * Reads the type property: 1 maps to the color label, 2 to sample and 3 to production. Any
     * other code yields an empty string.
     */
    fun showTypeName(resources: Resources): String = when (type) {
        1 -> resources.getString(R.string.text_type_color)
        2 -> resources.getString(R.string.text_type_sample)
        3 -> resources.getString(R.string.text_type_production)
        else -> ""
    }

}
