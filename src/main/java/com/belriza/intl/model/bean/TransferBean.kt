/*
 * Holds a member's user and company fields and turns the numeric company codes into Chinese
 * display labels.
 */
package com.belriza.intl.model.bean

data class TransferBean(
        val mobileUserId: String?,//用户ID
        val userName: String?,//用户名
        val duty: String?,//职务
        val mobile: String?,//手机
        val companyName: String?,//公司名称
        val companyGrade: Int, //0，个人会员; 1，企业会员; 2，高级企业会员
        val companyType: Int, // 2，个体户; 1，公司
) {

    fun showCompanyType(): String {
        // Any value other than 1, including 2 and unknown codes, yields the sole-proprietor label.
        return if (companyType == 1) "公司" else "个体户"
    }

    fun showDutyAndMobile(): String {
        // A null duty falls back to the ordinary-member label, while a null mobile is appended as
        // the text "null".
        return (duty ?: "普通成员") + " | " + mobile
    }


    fun showVipName(): String? {
        // Grades outside 0 to 2 return null.
        return when (companyGrade) {
            0 -> "个人会员"
            1 -> "企业会员"
            2 -> "高级企业会员"
            else -> null
        }
    }
}
