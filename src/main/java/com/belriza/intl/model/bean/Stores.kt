package com.belriza.intl.model.bean

/**
 * 门店信息
 */
data class Stores(
        val tenantId: Long,//租户ID
        val id: Long, //门店ID
        val code: String?, //门店编码
        val name: String?,//门店名称
        val img: String?,//图片
        val imgs: String?,//图片 ,分割
        val note: String?,//内容
        val status: Int,//   有效(是，否)
        val province: String?, //省份
        val city: String?,  //城市
        val location: String?, //地点
        val address: String?,//详细地址
        val tel: String?,//手机号
        val showNo: String?,//显示码
        val detail: String?,//详情
        val engName: String? //英文名称
)
