/*
 * Reads the active network from the application-wide ConnectivityManager, so no Context is needed.
 * No service or no active network gives false.
 */
package app.media

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils

/**
 * 当前是否连着网络。
 */
object NetworkStatus {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
