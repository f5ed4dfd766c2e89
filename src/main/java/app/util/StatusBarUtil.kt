/*
 * Activity extensions, exposed to Java as StatusBarUtil, that style the status bar. immersive uses
 * a coloured system bar on 5.0 and above; on 4.4 it uses a translucent bar with a coloured view
 * added to the decor. It can then call darkMode, which switches on or off the light-status-bar
 * flag (dark icons) on 6.0 and above. getStatusBarHeight sizes that added view. Repeated calls
 * reuse the view by its id instead of stacking new ones.
 */
@file:JvmName("StatusBarUtil")

package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * 状态栏工具：沉浸式样式、浅色/深色图标与背景染色。
 */

@JvmOverloads
fun Activity.darkMode(darkMode: Boolean) {
    // Below 6.0 the icon style is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The current flags are read first so that only the light-status-bar bit changes; true
        // sets it, giving dark icons.
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (darkMode) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

/**
 * A null context gives 0.
 */
fun getStatusBarHeight(context: Context?): Int {
    if (context == null) return 0
    var statusBarHeight = 0
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
    } else {
        // When the system dimen is missing, 24dp is used; at a density of 3 that gives 72px.
        statusBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
    }
    return statusBarHeight
}

@SuppressLint("ObsoleteSdkInt")
@JvmOverloads
fun Activity.immersive(@ColorInt color: Int = 0, darkMode: Boolean? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // LOLLIPOP android_5.0以上
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A color of 0 is transparent, so content is laid out under the bar. This replaces every
        // systemUiVisibility flag, which is why darkMode is applied afterwards.
        if (color == 0) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = color
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // 5.0以下, KITKAT android_4.4以上
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Before 5.0 a bar color can only be shown through an added view, and only a non-zero
        // color adds one.
        if (color != 0) addStatusBarView(this, window.decorView as ViewGroup, color)
    }
    // A null darkMode leaves the icon style as it is.
    if (darkMode != null) this.darkMode(darkMode)
}

// 在 decorView 中添加与状态栏等高的着色视图
private fun addStatusBarView(context: Context, decorView: ViewGroup, color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // KITKAT android_4.4以上
        val viewGroup = decorView as ViewGroup
        // android.R.id.custom marks the added view, so a later call finds it and only recolours
        // it.
        var mStatusBar = viewGroup.findViewById<View>(android.R.id.custom)
        if (mStatusBar == null && color != 0) {
            mStatusBar = View(viewGroup.context)
            mStatusBar.id = android.R.id.custom
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context))
            viewGroup.addView(mStatusBar, params)
        }
        // An existing view is recoloured even when the color is 0.
        mStatusBar?.setBackgroundColor(color)
    }
}
