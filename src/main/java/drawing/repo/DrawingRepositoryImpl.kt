package drawing.repo

import app.data.remote.DrawingsRemoteDataSource
import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.domain.model.Drawing
import javax.inject.Inject
import javax.inject.Singleton
import mapping.toDrawing
import mapping.toEntity
import repository.DrawingRepository
import result.ApiResult
import result.DrawingNotFoundError
import result.ErrorResult
import result.Success

@Singleton
class DrawingRepositoryImpl @Inject constructor(
    private val remoteDataSourceImpl: DrawingsRemoteDataSource,
    private val localDrawingRepositoryImpl: LocalDataRepository
) : DrawingRepository {

    var drawings: List<Drawing> = emptyList()

    override suspend fun getDrawings(): ApiResult<List<Drawing>> {
        // An empty list means not loaded, so an empty remote result is fetched again on every
        // call. Once filled, the remote source is never queried again here, and only entries for
        // which getDrawing returns non-null are replaced.
        if (drawings.isNotEmpty()) {
            drawings = drawings.map { drawing ->
                localDrawingRepositoryImpl.getDrawing(drawing.id)?.toDrawing() ?: drawing
            }
        } else {
            when (val remoteResult = remoteDataSourceImpl.getDrawings()) {
                is Success -> {
                    val remoteDrawings = remoteResult.data
                    val localDrawings = localDrawingRepositoryImpl.getAllDrawings()

                    // find scans localDrawings once per remote drawing.
                    val updatedDrawings = remoteDrawings.map { remoteDrawing ->
                        localDrawings.find { it.id == remoteDrawing.id }?.let { localDrawing ->
                            val updatedDrawing = localDrawing.copy(
                                category_id = remoteDrawing.category_id,
                                subcategory_id = remoteDrawing.subcategory_id,
                                drawing_path = remoteDrawing.drawing_path,
                                steps = remoteDrawing.steps,
                                premium = remoteDrawing.premium,
                                name_en = remoteDrawing.name_en,
                                name_es = remoteDrawing.name_es,
                                name_fr = remoteDrawing.name_fr,
                                name_pt = remoteDrawing.name_pt,
                                weekly_popularity = remoteDrawing.weekly_popularity,
                                monthly_popularity = remoteDrawing.monthly_popularity,
                                alltime_popularity = remoteDrawing.alltime_popularity,
                            )

                            localDrawingRepositoryImpl.updateDrawing(updatedDrawing)
                            // The stored copy puts the remote fields onto the local row. The
                            // returned drawing is built from remote data and keeps only
                            // isFavorite, unlocked and isDownloaded from the local row.
                            remoteDrawing.toDrawing(
                                isFavorite = localDrawing.isFavorite,
                                unlocked = localDrawing.unlocked,
                                isDownloaded = localDrawing.isDownloaded
                            )
                        } ?: run {
                            // Drawings with no local row start with all three flags false.
                            localDrawingRepositoryImpl.insertDrawing(
                                remoteDrawing.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false).toEntity()
                            )
                            remoteDrawing.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false)
                        }
                    }

                    // Assign and sort drawings by ID
                    this.drawings = updatedDrawings.sortedBy { it.id }
                }

                is ErrorResult -> {
                    // On error, drawings stays as it was.
                    return ErrorResult(remoteResult.error)
                }
            }
        }

        return Success(drawings)
    }

    override suspend fun getDrawingById(drawingId: Int): ApiResult<Drawing> {
        // Ensure drawings are loaded
        if (drawings.isEmpty()) {
            // This fills drawings without storing any row, so a later getDrawings takes the branch
            // at the top and skips the remote merge.
            val remoteResult = remoteDataSourceImpl.getDrawings()
            drawings = when (remoteResult) {
                is Success -> remoteResult.data
                    .map { it.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false) }
                    .sortedBy { it.id }

                is ErrorResult -> {
                    return ErrorResult(remoteResult.error)
                }
            }
        }

        // Find the drawing by its ID
        val drawing = drawings.find { it.id == drawingId }
            ?: return ErrorResult(DrawingNotFoundError("Drawing not found"))

        // Check local repository for cached version of the drawing
        val localDrawing =
            localDrawingRepositoryImpl.getDrawing(drawing.id)?.toDrawing() ?: drawing

        // Falls back to the cached entry when getDrawing returns null.
        return Success(localDrawing)
    }
}
