package app.drawing.sync

import drawing.repo.DrawingRepositoryImpl
import j3.DrawingsRepository

class DrawingsRepositoryHolder(
    drawingsRepository: DrawingRepositoryImpl
) {
    /**
     * Keeps the implementation typed as DrawingsRepository.
     */
    private val drawingsRepository: DrawingsRepository = drawingsRepository
}
