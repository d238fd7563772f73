package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.domain.model.Unlock
import javax.inject.Inject

/** Whether another drawing may be unlocked by a rewarded ad on the unlock's date. */
class IsUnlockAvailableTodayUseCase @Inject constructor(val localUnlockRepository: LocalDataRepository) {

    suspend fun checkUnlockLimit(unlock: Unlock) = CheckUnlockLimitLambda(this, unlock)()
}
