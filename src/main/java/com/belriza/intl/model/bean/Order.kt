/*
 * Holds one order with its amounts, times, addresses and nested line items, and turns its integer
 * codes into display text. Each text method reads only a few fields and looks up strings from the
 * Resources passed in, so the methods share no state and can be called in any order. Codes that
 * match no branch give empty text rather than failing.
 */
package com.belriza.intl.model.bean

import android.content.res.Resources
import com.belriza.intl.R

data class Order(
    val id: Long,
    val tenantId: Long,
    val terminalType: Int,
    val mobileUserId: Long,
    val companyId: Long,
    val status: Int, //订单状态 1.正常 0关闭
    val payStatus: Int,
    val expressStatus: Int,
    val payType: Int,
    val pickingUpType: Int, //1.物流丨运费现付 2.自提 3.物流
    val salerId: Long,
    val shopId: Long,
    val isTransferOrder: Int,
    val orderNo: String?,
    val thirdPlatOrderNo: String?,
    val changePriceRemarks: String?,
    val changePriceAmount: Double,
    val orderAmount: Double,
    val payAmount: Double,
    val creditAmount: Double,
    val versionAmount: Double,
    val integralAmount: Double,
    val integralCount: Double,
    val useIntegral: Int,
    val refundAmount: Double,
    val couponsAmount: Double,
    val postageAmount: Double,
    val cutAmount: Double,
    val payTime: Long,
    val addressId: Long,
    val addressJson: String?,
    val remarks: String?,
    val expressCompany: String?,
    val expressNo: String?,
    val cartsJson: String?,
    val payAccount: String?,
    val payImgs: String?,
    val noteImgs: String?,
    val contractImgs: String?,
    val createTime: Long,
    val lastUpdateTime: Long,
    val orderSubDtos: List<OrderSubDto>?,
    val showStatus: Int,
    val orderMainSkuInfos: List<Carts>?,
    val productSize: Int,
    val mobileUserAddress: UserAddress?,
    val userName: String?,
    val companyName: String?,
    val salerName: String?
) {

    /**
     * Returns a title and description pair for the order's stage. Branches are tried top down, so
     * payStatus 1 shows the to-be-paid texts whatever expressStatus is.
     */
    fun packingUpText(resources: Resources): Pair<String, String> {

        // These are never reassigned, so the pair is empty when no branch matches, e.g. payStatus
        // 2 with expressStatus 4.
        var result = ""
        var desResult = ""
        return when {
            payStatus == 1 -> Pair(resources.getString(R.string.to_be_paid), resources.getString(R.string.to_be_paid_des))
            expressStatus == 1 -> {
                // Only pickingUpType 2 gets the self-pickup texts here; any other type, unknown
                // ones included, gets the to-be-delivered texts.
                if (pickingUpType == 2) {
                    Pair(resources.getString(R.string.to_be_self_mentioned), resources.getString(R.string.to_be_self_mentioned_des))
                } else {
                    Pair(resources.getString(R.string.to_be_delivered), resources.getString(R.string.to_be_delivered_des))
                }
            }
            expressStatus == 2 -> Pair(resources.getString(R.string.to_be_shipped), resources.getString(R.string.to_be_shipped_des))
            expressStatus == 3 -> Pair(resources.getString(R.string.to_be_received), resources.getString(R.string.to_be_received_des))
            else -> Pair(result, desResult)
        }

    }

    fun showPickingUpType(resources: Resources): String {
        // Types 1 and 3 give the same label; any other value gives "".
        return  when (pickingUpType) {
            1 -> {
                resources.getString(R.string.picking_up)
            }
            2 -> {
                resources.getString(R.string.to_be_self_mentioned)
            }
            3 -> {
                resources.getString(R.string.picking_up)
            }
            else -> ""
        }
    }

    fun showStatusDisplay(resources: Resources): String {
        // An unpaid order whose status is not 1 shows as closed. With status 1 it falls through
        // and shows to-be-paid.
        return if (payStatus == 1 && status != 1) {
            resources.getString(R.string.order_status_close)
        } else {
            // For example, 4 gives completed, while 0 or 6 give "".
            when (payStatus) {
                1 -> {
                    resources.getString(R.string.to_be_paid)
                }
                2 -> {
                    resources.getString(R.string.order_status_to_be_shipped)
                }
                3 -> {
                    resources.getString(R.string.order_status_to_be_received)
                }
                4 -> {
                    resources.getString(R.string.completed)
                }
                5 -> {
                    resources.getString(R.string.cancelled)
                }
                else -> ""
            }
        }

    }

    fun totalProductPrice(): String {
        // A null or empty orderSubDtos leaves this at 0.0, so the result is "0.0".
        var productPrice = 0.0

        orderSubDtos?.let {
            for (item in it) {
                productPrice += item.price
            }
        }

        // Prices 10.5 and 2.0 give "12.5", with no currency sign or fixed decimals.
        return productPrice.toString()
    }
}
