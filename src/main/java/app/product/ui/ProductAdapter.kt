/*
 * Binds ProductBean items into item_product rows of a load-more list. Each row shows a name, a
 * code, a formatted price, a struck-through original price, a new badge, a flow of tag chips and a
 * product image with rounded top corners, sized for two columns. The list library calls convert
 * for each visible row, and convert hands the tags to bindTags, which rebuilds the FlowLayout from
 * scratch.
 */
package app.product.ui

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.media.Logger
import app.media.PhoneDialer
import app.rx.ImageLoadUtilsKt.loadTopRoundedImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belriza.intl.R
import com.belriza.intl.model.bean.ProductBean
import com.belriza.intl.ui.view.FlowLayout

/**
 * nameType 1 shows productName; any other value, including the default 0, shows name.
 */
class ProductAdapter(private val nameType: Int = 0) : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_product, null), LoadMoreModule {
    private fun bindTags(context: Context, tagFlow: FlowLayout, tags: List<String>?) {
        // Rows are recycled, so the previous item's tags must be cleared before adding new ones.
        tagFlow.removeAllViews()
        tagFlow.setVerticalSpacing(PhoneDialer.dpToPx(8f))
        tagFlow.setHorizontalSpacing(PhoneDialer.dpToPx(8f))
        val inflater = LayoutInflater.from(context)
        // One layout-params instance is shared by every tag view added in this call.
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null list leaves the flow empty, and null or empty strings are skipped.
        tags?.forEach { tagText ->
            if (!TextUtils.isEmpty(tagText)) {
                val tagView = inflater.inflate(R.layout.item_product_tag, tagFlow, false)
                tagView.findViewById<TextView>(R.id.tv_tag).text = tagText
                tagFlow.addView(tagView, lp)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ProductBean) {
        helper.setText(R.id.tv_name, if (nameType == 1) item.productName else item.name)
        helper.setText(R.id.tv_code, item.jdCode)
        // The price's toString result fills the placeholder in the text_price_title string
        // resource.
        val formattedPrice = context.resources.getString(R.string.text_price_title).format(item.price.toString())
        helper.setText(R.id.tv_price, formattedPrice)

        val tvOriginalPrice = helper.getView<TextView>(R.id.tv_price_before)
        // In "$$it" the first dollar sign is literal, so an originalPrice of 19.9 shows as
        // "$19.9"; a null value shows an empty string.
        tvOriginalPrice.text = item.originalPrice?.let { "$$it" } ?: ""
        if (item.originalPrice != null) tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        helper.setGone(R.id.iv_new_tag, !item.isNewProduct)

        val flowTag = helper.getView<FlowLayout>(R.id.tag_flow)
        bindTags(context, flowTag, item.bottomTagsArrays)

        val img = helper.getView<ImageView>(R.id.iv_product)
        // Two columns share the screen width minus a 36dp margin. For example, if the margin comes
        // to 108px on a 1080px screen, picWidth is 486.
        val width = img.context.resources.displayMetrics.widthPixels - PhoneDialer.dpToPx(context, 36f)
        val picWidth = width / 2
        Logger.INSTANCE.logError("picWidth = $picWidth", "T")
        val layoutParams = img.layoutParams
        layoutParams.width = picWidth
        // Height is 1.5 times the width, truncated: 486 gives 729, and 485 gives 727 from 727.5.
        layoutParams.height = ((picWidth * 3.0).div(2.0)).toInt()
        img.layoutParams = layoutParams
        // The image loads into the resized view with corner argument 8 applied to the top corners.
        loadTopRoundedImage(img, context, item.miniImg, 8)
    }
}
