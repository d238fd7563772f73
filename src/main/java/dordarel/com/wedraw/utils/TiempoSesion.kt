/*
 * Stores a session start time and reports whether more than TIEMPOINTERSTICIAL (30000 ms) has
 * passed since then. Until empezarSesion runs, tiempoInicio is 0, so the check returns true.
 */
package dordarel.com.wedraw.utils

import android.util.Log
import java.util.Calendar

object TiempoSesion {

    val TAG = "TiempoSesion :"
    var tiempoInicio : Long = 0
    val TIEMPOINTERSTICIAL = 30000
    fun empezarSesion(){
        var calendario = Calendar.getInstance()
        tiempoInicio = calendario.timeInMillis
    }

    fun comprobrarTiempoIntersticial() : Boolean{
        var calendario = Calendar.getInstance()
        var tiempoActual = calendario.timeInMillis
        val resultado = tiempoActual - tiempoInicio
        Log.d(TAG, ""+resultado)
        return resultado > TIEMPOINTERSTICIAL
    }

}
