/*
 * Gets a device position and turns it into a place name. isLocationEnabled checks whether GPS or
 * network positioning is on. requestLocation first uses a cached fix from any enabled provider and
 * asks for a fresh one only when there is none. resolveAddress maps coordinates to the most
 * specific name the geocoder returns.
 */
package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import java.io.IOException
import java.util.Locale

/**
 * 定位：系统定位是否打开、取一次当前位置、把经纬度解析成地名。调用前由调用处申请定位权限。
 */
object LocationHelper {

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 有最近的已知位置就直接回调，否则请求一次定位，在主线程回调纬度、经度。
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, callback: (Double, Double) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are listed. The loop returns the first cached fix found in the
        // order getProviders gives, however old that fix is.
        val providers = manager.getProviders(true)
        for (provider in providers) {
            val last = manager.getLastKnownLocation(provider)
            if (last != null) {
                callback(last.latitude, last.longitude)
                return
            }
        }
        // The network provider is preferred for the single update, otherwise the first enabled one
        // is used. With no enabled provider the method returns and the callback is never called.
        val provider = if (providers.contains(LocationManager.NETWORK_PROVIDER)) LocationManager.NETWORK_PROVIDER
        else providers.firstOrNull() ?: return
        // Passing the main Looper makes the callback run on the main thread, even when the request
        // is made from a worker thread.
        manager.requestSingleUpdate(provider, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                callback(location.latitude, location.longitude)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }, Looper.getMainLooper())
    }

    /**
     * 城市名，没有时依次取省、国家；解析不到时为空串。
     */
    fun resolveAddress(context: Context, latitude: Double, longitude: Double): String {
        return try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
            address?.locality ?: address?.adminArea ?: address?.countryName ?: ""
        } catch (e: IOException) {
            ""
        }
    }
}
