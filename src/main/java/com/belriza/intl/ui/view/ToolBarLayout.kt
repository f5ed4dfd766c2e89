/*
 * Inflates a toolbar with a status bar spacer, a back arrow, a title, a function icon and a bottom
 * divider, then configures them from the ToolBarLayout styleable when attributes are given. Child
 * lookups go through findView's per-id cache. By default the back arrow finishes the host when the
 * context is an AppCompatActivity; the setters can later replace that listener, the title text or
 * the function icon.
 */
package com.belriza.intl.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import app.util.getStatusBarHeight
import com.belriza.intl.R

class ToolBarLayout @JvmOverloads constructor(
    context: Context, set: AttributeSet?,
    i: Int = 0
) : RelativeLayout(context, set, i) {

    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    var mOnClickListener: OnClickListener? = null

    init {
        initView(context)

        set?.let {
            applyAttributes(it)
        }
    }

    /**
     * Caches each child found by id; a null lookup is not cached and is tried again next time.
     */
    fun <T : View> findView(@IdRes id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout, unlike the GONE set by the showBackArrow
     * attribute.
     */
    fun hideArrow() {
        findView<ImageView>(R.id.mIvArrow).visibility = View.INVISIBLE
    }

    fun initView(context: Context) {
        View.inflate(context, R.layout.view_tool_bar, this)
    }

    /**
     * Styleable index 0, which defaults to true, selects the black back icon and black default
     * title color, and false selects the white ones. A back image at index 1 replaces the chosen
     * icon, and a color at index 8 replaces the default title color.
     */
    @SuppressLint("SetTextI18n")
    fun applyAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToolBarLayout)

        val defaultImage: Int
        val defTextColor: Int
        if (array.getBoolean(0, true)) {
            defaultImage = R.mipmap.icon_back_black
            defTextColor = resources.getColor(R.color.black)
        } else {
            defaultImage = R.mipmap.icon_back_white
            defTextColor = resources.getColor(R.color.white)
        }

        // The background is white unless index 2 is set.
        val bgColor =
            array.getColor(2, resources.getColor(R.color.white))
        findView<LinearLayout>(R.id.mLayoutTitle).setBackgroundColor(bgColor)
        val backImageId = array.getResourceId(1, 0)
        val showBackArrow = array.getBoolean(3, true)
        val arrowView = findView<ImageView>(R.id.mIvArrow)
        arrowView.visibility = if (showBackArrow) View.VISIBLE else View.GONE

        if (backImageId != 0) {
            arrowView.setImageResource(backImageId)
        } else {
            arrowView.setImageResource(defaultImage)
        }
        // The default arrow action closes the host screen and does nothing when the context is not
        // an AppCompatActivity.
        this.mOnClickListener = OnClickListener {
            if (context is AppCompatActivity) {
                (context as AppCompatActivity).finish()
            }
        }
        arrowView.setOnClickListener(this.mOnClickListener)

        val isBold = array.getBoolean(7, false)
        val title = array.getString(6)
        val txtColor = array.getColor(8, defTextColor)
        // A size of 0 means the attribute is unset, so the layout's text size stays; getDimension
        // returns pixels, so COMPLEX_UNIT_PX is used.
        val txtSize = array.getDimension(9, 0f)
        if (txtSize != 0f) {
            findView<TextView>(R.id.mTvTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize)
        }
        if (isBold) {
            findView<TextView>(R.id.mTvTitle).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        findView<TextView>(R.id.mTvTitle).setTextColor(txtColor)
        if (title != null) {
            findView<TextView>(R.id.mTvTitle).text = title
        }
        val funImageId = array.getResourceId(4, 0)
        if (funImageId != 0) {
            findView<ImageView>(R.id.mIvFun).visibility = View.VISIBLE
            findView<ImageView>(R.id.mIvFun).setImageResource(funImageId)
        } else {
            findView<ImageView>(R.id.mIvFun).visibility = View.GONE
        }

        // Sets the spacer's height to the status bar height, so the title row starts below the
        // status bar.
        val view: View = findView(R.id.mViewStatusBlock)
        val layoutParams = view.layoutParams
        layoutParams.height = getStatusBarHeight(context)
        view.layoutParams = layoutParams

        // 底部分割线
        val showLine = array.getBoolean(5, true)
        findView<View>(R.id.mLineBot).visibility = if (showLine) View.VISIBLE else View.GONE
    }

    fun getTitleStr(): String {
        return findView<TextView>(R.id.mTvTitle).text.toString()
    }

    /**
     * Replaces the default finish action; mOnClickListener always holds the listener currently on
     * the arrow.
     */
    fun setArrowListener(listener: OnClickListener?) {
        mOnClickListener = listener
        findView<ImageView>(R.id.mIvArrow).setOnClickListener(mOnClickListener)
    }

    fun setFunImage(@DrawableRes resId: Int) {
        findView<ImageView>(R.id.mIvFun).setImageResource(resId)
    }

    fun setFuncClickListener(listener: OnClickListener?) {
        findView<ImageView>(R.id.mIvFun).setOnClickListener(listener)
    }

    fun setTextTitle(title: String) {
        findView<TextView>(R.id.mTvTitle).text = title
    }
}
