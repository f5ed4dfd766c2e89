/*
 * Holds one customer or company record as a mutable Kotlin data class with many scalar and
 * nullable string fields. Two helper methods turn the integer codes `type` and `grade` into
 * localized display text, looked up through the Android `Resources` the caller passes in.
 */
package com.belriza.intl.model.bean

import android.content.res.Resources
import com.belriza.intl.R

/**
 * Every constructor argument is required because none has a default. Because the properties are
 * `var`, changing one after the object is used as a hash key changes its generated `hashCode`.
 */
data class CompanyInfoBean(
        var address: String?,
        var cash: Double,
        var cashOut: Double,
        var cashOutIng: Double,
        var checkTime: Long,
        var city: String?,
        var code: String?,
        var createTime: Long,
        var creator: String?,
        var creditAmount: String?,
        var loadCreditAmount: Boolean?,
        var creditOutAmount: Double,
        var creditTotalAmount: Double,
        var cusType: Int,
        var district: String?,
        var duty: String?,
        var editTime: Long,
        var editor: String?,
        var exchangeIntegral: Double,
        var expireTime: Long,
        var fgdw: Int,
        var fzlb: Int,
        var grade: Int,
        var id: String?,
        var integral: Double,
        var isCooperate: Int,
        var isCredit: Int,
        var isCreditAllowed: Int,
        var isOpenStore: Int,
        var isParentCompany: Int,
        var isWhite: Int,
        var jdCode: String?,
        var jdGroupCode: String?,
        var khcp: String?,
        var khdw: Int,
        var khsx: Int,
        var khxl: Int,
        var level: Int,
        var location: String?,
        var lxr: String?,
        var name: String?,
        var nldw: Int,
        var note: String?,
        var parentCompanyId: String?,
        var parentId: Int,
        var phone: String?,
        var productExperiencesNum: Int,
        var province: String?,
        var rebateRatio: Double,
        var remarks: String?,
        var salerId: String?,
        var salerName: String?,
        var status: Int,
        var tel: String?,
        var tenantId: String?,
        var type: Int,
        var versionAmount: Double,
        var yyzz: String?
) {

    // Only `type` is read; `cusType` and `level` play no part here. Any value other than 1, such
    // as 0 or -3, falls to the second label, so this never returns null.
    fun showCompanyType(resources: Resources): String {
        // type 1 is a company, anything else an individual business
        return when (type) {
            1 -> resources.getString(R.string.crm_cus_type_chain_ju)
            else -> resources.getString(R.string.crm_cus_type_normal)
        }
    }

    // Only grades 0 to 2 get a label. Any other grade, such as 3 or -1, returns null, so callers
    // must handle null before showing the result.
    fun showVipName(resources: Resources): String? {
        return when (grade) {
            0 -> resources.getString(R.string.vip_ordinary)
            1 -> resources.getString(R.string.vip_middleEnd)
            2 -> resources.getString(R.string.vip_luxury)
            else -> null
        }
    }

}
