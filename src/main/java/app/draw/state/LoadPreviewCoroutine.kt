/*
 * Loads a drawing for the preview screen and publishes everything the screen needs in a single
 * drawing-state update. The drawing comes from local storage first, and from the remote use case
 * only when the local lookup returns null; a remote error is written to the state and ends the
 * load. The related and continue lists and today's unlock-limit check are each fetched on the IO
 * dispatcher before the final update.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Unlock
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.ui.SubscriptionStatus
import app.drawing.sync.LoadDrawingByIdLambda
import result.ErrorResult
import result.Success

internal suspend fun PreviewViewModel.loadPreviewCoroutine(
    drawingId: Int,
    hasNetwork: Boolean,
) {
    val drawing = LoadDrawingByIdLambda(getLocalDrawUseCase, drawingId)() ?: when (val result = getDrawingUseCase.getDrawing(drawingId)) {
        is Success -> result.data
        is ErrorResult -> {
            drawingState.update { it.copy(isLoading = false, error = result.error) }
            null
        }
        else -> null
    }

    // Nothing further is fetched or published when no drawing was obtained.
    if (drawing == null) {
        return
    }

    val relatedDrawingList = withContext(Dispatchers.IO) {
        getRelatedDrawingsUseCase.getRelated(drawing)
    }
    val continueDrawingList = withContext(Dispatchers.IO) {
        getRelatedDrawingsUseCase.getContinueList(drawing)
    }
    val unlock = Unlock(LocalDate.now())
    val checkRewardAvailability = withContext(Dispatchers.IO) {
        isUnlockAvailableTodayUseCase.checkUnlockLimit(unlock)
    }

    // When offline, both lists are published empty even though they were fetched.
    // shouldShowPremium and shouldAllowToUnlock follow the same rule: for example, premium=true,
    // unlocked=false and a status other than SUBSCRIBED make both true.
    drawingState.update {
        it.copy(
            isLoading = false,
            drawing = drawing,
            relatedList = if (hasNetwork) relatedDrawingList else emptyList(),
            continueList = if (hasNetwork) continueDrawingList else emptyList(),
            downloadedState = if (drawing.isDownloaded) DownloadStatus.DOWNLOADED else DownloadStatus.NOT_DOWNLOADED,
            rewardState = if (checkRewardAvailability) LoadStatus.WAITING else LoadStatus.LIMIT_REACHED,
            subscriptionStatus = subscriptionState.value.subscriptionStatus,
            shouldShowPremium = drawing.premium && !drawing.unlocked && subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED,
            shouldAllowToUnlock = drawing.premium && !drawing.unlocked && subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED,
            shouldShowOffline = !hasNetwork && !drawing.isDownloaded && subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED,
        )
    }
}
