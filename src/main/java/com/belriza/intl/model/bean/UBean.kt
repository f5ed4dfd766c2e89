/*
 * Models three lists as nested data classes: cloth types with their goods, designers, and designer
 * same-style entries with their goods.
 */
package com.belriza.intl.model.bean

/**
 * Every property is non-null and has no default, so all three lists must be supplied, and var lets
 * callers replace a list later.
 */
data class UBean(
    var clothTypeResp: List<ClothTypeResp>,
    var designerList: List<Designer>,
    var designerSameStyleList: List<DesignerSameStyle>
) {
    data class ClothTypeResp(
        var clothTypeImgUrl: String,
        var clothTypeName: String,
        var sameStypeGoodDtoList: List<SameStypeGoodDto>
    ) {
        data class SameStypeGoodDto(
            var imgUrl: String,
            var name: String,
            var price: Double,
            var sourceId: String,
            var sourceType: Int,
            var collectCount: Int,
            var viewCount: Int
        )
    }

    data class Designer(
        var designerId: String,
        var designerName: String,
        var img: String,
        var remarks: String
    )

    /**
     * Same-style entries carry their own designerId and designerName, and nothing here ties them
     * to entries in designerList.
     */
    data class DesignerSameStyle(
        var designerId: String,
        var designerName: String,
        var designerSameGoodDtoListDtoList: List<DesignerSameGoodDtoListDto>,
        var remarks: String,
        var country: String
    ) {
        data class DesignerSameGoodDtoListDto(
            var imgUrl: String,
            var isMain: Int,
            var sourceId: String,
            var sourceType: Int
        )
    }
}
