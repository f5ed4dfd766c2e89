/*
 * Holds one staff member's company record and maps its flags, where 1 means set, to resource
 * strings for display.
 */
package com.belriza.intl.model.bean

import android.content.res.Resources
import android.text.TextUtils
import com.belriza.intl.R
import java.io.Serializable

data class StaffBean(
        val id: Long,
        val tenantId: Long,
        val companyId: Long,
        val mobileUserId: Long,
        val isCompanyAdmin: Int, //是否是公司管理员 1 管理员
        val isAssetsUse: Int, // 是否有公司采购权限 1 是
        val duty: String?,
        val creator: String?,
        val createTime: Long,
        val editor: String?,
        val editTime: Long,
        val companyName: String?,
        val mobileUserName: String?,
        val mobile: String?,
        val headImg: String?

) : Serializable {
    /**
     * Only an isAssetsUse of exactly 1 yields the label; any other value gives an empty string.
     */
    fun showDuty(resources: Resources): String {
        return if (isAssetsUse == 1)
            resources.getString(R.string.staff_yes_it_is_)
        else ""
    }

    /**
     * The admin flag wins over duty; e.g. admin 0 with a null or empty duty falls back to the
     * ordinary-member label.
     */
    fun showPosition(resources: Resources): String {
        return if (isCompanyAdmin == 1)
            resources.getString(R.string.staff_company_administrator)
        else if (!TextUtils.isEmpty(duty)) duty
                ?: ""
        else resources.getString(R.string.staff_ordinary_member)
    }
}
