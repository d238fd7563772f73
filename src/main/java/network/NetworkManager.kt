package network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import dordarel.com.wedraw.utils.ComprobadorConexion
import javax.inject.Inject

/** Whether the device can reach the content server. */
class NetworkManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun isOnline(): Boolean = ComprobadorConexion.hayInternet(context)
}
