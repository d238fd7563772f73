package app.drawing.sync

import com.dordarel.wedraw.domain.model.Unlock

class CheckUnlockLimitLambda(
    private val owner: IsUnlockAvailableTodayUseCase,
    private val unlock: Unlock,
) {
    /**
     * True while another unlock fits on that date: 2 existing gives true, 3 gives false.
     */
    suspend operator fun invoke(): Boolean {
        val unlocks = owner.localUnlockRepository.getUnlocks()
        // Fewer than three unlocks on the same date are allowed
        return unlocks.count { it.unlockDate.isEqual(unlock.unlockDate) } < 3
    }
}
