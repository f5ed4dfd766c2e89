/*
 * A product card view that inflates its own layout when constructed and is then filled by setData
 * from a SameStypeGoodDto. setData binds the image, name and dollar-prefixed price, and makes the
 * whole card open product details by sourceId and sourceType.
 */
package com.belriza.intl.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.loadImage
import app.rx.openProductDetailById
import app.rx.setClickDelay
import com.belriza.intl.R
import com.belriza.intl.model.bean.UBean

class CommonGoodsLayout : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        // Passing this as root attaches the inflated views as children, so the findViewById calls
        // in setData find them.
        View.inflate(
            context,
            R.layout.layout_suggestion_common_product,
            this
        )
    }

    fun setData(data: UBean.ClothTypeResp.SameStypeGoodDto) {
        findViewById<ImageView>(R.id.mIvPic).loadImage(context, data.imgUrl)
        findViewById<TextView>(R.id.mTvName).text = data.name
        // The first dollar sign is literal text before the template, so a price of 12.5 shows as
        // "$12.5".
        findViewById<TextView>(R.id.mTvPrice).text = "$${data.price}"

        // The handler casts context to Activity, so this view must be created with an Activity
        // context.
        setClickDelay(this) {
            with(data) {
                (context as Activity).openProductDetailById(sourceId, sourceType)
            }
        }
    }
}
