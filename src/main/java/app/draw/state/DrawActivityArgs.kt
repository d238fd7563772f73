package app.draw.state

import android.os.Bundle
import androidx.navigation.NavArgs

/** The argument of drawActivity: the drawing to show. */
data class DrawActivityArgs(val drawingId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DrawActivityArgs(bundle.getInt("drawingId"))
    }
}
