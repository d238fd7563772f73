/*
 * Navigation directions from the offline screen to the draw screen, carrying the chosen drawing's
 * id.
 */
package offline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordarel.wedraw.R

object OfflineDrawingFragmentDirections {

    data class ActionOfflineFragmentToDrawActivity(val drawingId: Int) : NavDirections {
        override fun getActionId() = R.id.action_offlineFragment_to_drawActivity
        /**
         * DrawTest starts the draw screen with the same extra key.
         */
        override fun getArguments() = Bundle().apply { putInt("drawingId", drawingId) }
    }

    fun actionOfflineFragmentToDrawActivity(drawingId: Int): NavDirections = ActionOfflineFragmentToDrawActivity(drawingId)
}
