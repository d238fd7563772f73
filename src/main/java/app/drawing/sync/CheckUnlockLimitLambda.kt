package app.drawing.sync

import androidx.appcompat.view.menu.u_2
import com.dordarel.wedraw.domain.model.Unlock

class CheckUnlockLimitLambda(
    private val owner: u_2,
    private val unlock: Unlock,
) {
    /**
     * True while another unlock fits on that date: 2 existing gives true, 3 gives false.
     */
    suspend operator fun invoke(): Boolean {
        val unlocks = (owner.c as LocalUnlockSource).getUnlocks()
        // Fewer than three unlocks on the same date are allowed
        return unlocks.count { it.unlockDate.isEqual(unlock.unlockDate) } < 3
    }
}
