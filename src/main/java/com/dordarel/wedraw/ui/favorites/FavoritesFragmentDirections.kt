/*
 * Navigation actions from the favourites screen. Each one pairs an action id from the navigation
 * graph with a Bundle holding its argument under the key the destination reads. The factory
 * functions return them typed as NavDirections. As data classes, two directions with the same
 * argument compare equal.
 */
package com.dordarel.wedraw.ui.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordarel.wedraw.R

object FavoritesFragmentDirections {

    data class ActionFavoritesFragmentToDrawActivity(val drawingId: Int) : NavDirections {
        override fun getActionId() = R.id.action_favoritesFragment_to_drawActivity
        /**
         * The key drawingId has to match the argument name the draw destination declares.
         */
        override fun getArguments() = Bundle().apply { putInt("drawingId", drawingId) }
    }

    /** The paywall; useCase tells it where the user came from. */
    data class ActionGlobalPaywallFragment(val useCase: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_paywallFragment
        override fun getArguments() = Bundle().apply { putInt("useCase", useCase) }
    }

    fun actionFavoritesFragmentToDrawActivity(drawingId: Int): NavDirections = ActionFavoritesFragmentToDrawActivity(drawingId)

    fun actionGlobalPaywallFragment(useCase: Int): NavDirections = ActionGlobalPaywallFragment(useCase)
}

/** Where a paywall was opened from. */
object CPrefs {
    const val USE_CASE_UNKNOWN = 0
}
