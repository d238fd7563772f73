package dordarel.com.wedraw.utils

import android.content.Context
import android.net.ConnectivityManager

object ComprobadorConexion {

    /**
     * True when the device has an active network that is connected.
     */
    @Suppress("DEPRECATION")
    fun hayInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
