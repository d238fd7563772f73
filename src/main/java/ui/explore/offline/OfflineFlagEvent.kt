package ui.explore.offline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordarel.wedraw.R

/** The connection is back: leave the offline screen for the explore home. */
data class OfflineFlagEvent(val isOnline: Boolean) : NavDirections {
    override fun getActionId() = R.id.action_offlineFragment_to_exploreFragment
    override fun getArguments() = Bundle()
}
