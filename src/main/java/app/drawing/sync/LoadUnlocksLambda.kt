/*
 * Reads every stored unlock entity through the repository's c member.
 */
package app.drawing.sync

import com.airbnb.lottie.network.f_2
import com.dordarel.wedraw.data.model.entity.UnlockEntity

class LoadUnlocksLambda(
    private val repository: f_2,
) {
    suspend operator fun invoke(): List<UnlockEntity> {
        // Throws ClassCastException if c is not a LocalDrawingSource.
        val unlockSource = repository.c as LocalDrawingSource
        return unlockSource.getAllDrawings()
    }
}
