/*
 * Small device helpers. dial and isAppInstalled use the given Context. The Context-free px
 * conversions use the system display metrics, and the version code comes from the utility library.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import app.dimen.DimensionsKt
import com.blankj.utilcode.util.AppUtils

/**
 * 设备相关的小工具：拨号、dp/sp 与 px 换算、屏幕宽度、应用是否安装、当前版本号。
 */
object PhoneDialer {

    /**
     * 打开拨号界面并填入号码，不直接呼出。
     */
    fun dial(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun dpToPx(context: Context, dp: Float): Int = DimensionsKt.dpToPx(context, dp)

    /**
     * 没有 Context 时按系统的屏幕密度换算，四舍五入同 [DimensionsKt.dpToPx]。
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * scaledDensity includes the user's font size setting, so sp values follow it.
     */
    fun spToPx(sp: Float): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Throws NameNotFoundException when the package is absent or not visible to this app,
            // which is reported as false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun currentVersionCode(): Int = AppUtils.getAppVersionCode()
}
