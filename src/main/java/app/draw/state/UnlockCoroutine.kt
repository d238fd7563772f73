/*
 * Checks on the IO dispatcher whether an unlock dated today is still allowed, then writes the
 * result into rewardState: LIMIT_REACHED when none is left, otherwise the status passed in as
 * last.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Unlock
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun PreviewViewModel.unlock(last: LoadStatus){
    val currentState = drawingState
    val unlock = Unlock(LocalDate.now())
    val available = withContext(Dispatchers.IO){
        isUnlockAvailableTodayUseCase.checkUnlockLimit(unlock)
    }
    // No unlock left: mark the reward as exhausted
    if(!available){
        // update replaces the state atomically, so other fields changed at the same time are kept.
        currentState.update { it.copy(rewardState = LoadStatus.LIMIT_REACHED) }
    }else{
        currentState.update { it.copy(rewardState = last) }
    }
}
