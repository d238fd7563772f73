/*
 * Returns URL_DIBUJOS_540 when the system display is narrower than 600 pixels, otherwise
 * URL_DIBUJOS_1080.
 */
package dordarel.com.wedraw.utils

import android.content.res.Resources
import dordarel.com.wedraw.api.URLHelper

object Resolucion {

    val TAG = "Resolucion"

    fun obtenerResolucionDibujo():String{
        return if (Resources.getSystem().displayMetrics.widthPixels < 600) {
            URLHelper.URL_DIBUJOS_540
        } else {
            URLHelper.URL_DIBUJOS_1080
        }
    }


}
