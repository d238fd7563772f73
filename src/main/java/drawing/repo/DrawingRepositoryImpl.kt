package drawing.repo

import androidx.work.impl.utils.f_2
import app.data.remote.DrawingsRemoteDataSource
import com.dordarel.wedraw.domain.model.Drawing
import mapping.domain.DrawingEntityMapper
import mapping.dto.toDrawing
import mapping.entity.toDrawing
import repository.DrawingRepository
import result.ApiResult
import result.DrawingNotFoundError

class DrawingRepositoryImpl(
    private val remoteDataSourceImpl: DrawingsRemoteDataSource,
    private val localDrawingRepositoryImpl: f_2
) : DrawingRepository {

    var drawings: List<Drawing> = emptyList()

    override suspend fun getDrawings(): ApiResult<List<Drawing>> {
        // An empty list means not loaded, so an empty remote result is fetched again on every
        // call. Once filled, the remote source is never queried again here, and only entries for
        // which c returns non-null are replaced.
        if (drawings.isNotEmpty()) {
            drawings = drawings.map { currentDrawings ->
                localDrawingRepositoryImpl.c(currentDrawings.id)?.toDrawing() ?: currentDrawings
            }
        } else {
            when (val remoteResult = remoteDataSourceImpl.getDrawings()) {
                is ApiResult.Success -> {
                    val remoteDrawings = remoteResult.data
                    val localDrawings = localDrawingRepositoryImpl.d()

                    // find scans localDrawings once per remote drawing.
                    val updatedDrawings = remoteDrawings.map { remoteDrawing ->
                        localDrawings.find { it.id == remoteDrawing.id }?.let { localDrawing ->
                            val updatedDrawing = localDrawing.copy(
                                categoryId = remoteDrawing.category_id,
                                subcategoryId = remoteDrawing.subcategory_id,
                                drawingPath = remoteDrawing.drawing_path,
                                steps = remoteDrawing.steps,
                                isPremium = remoteDrawing.premium,
                                nameEn = remoteDrawing.name_en,
                                nameEs = remoteDrawing.name_es,
                                nameFr = remoteDrawing.name_fr,
                                namePt = remoteDrawing.name_pt,
                                weeklyPopularity = remoteDrawing.weekly_popularity,
                                monthlyPopularity = remoteDrawing.monthly_popularity,
                                alltimePopularity = remoteDrawing.alltime_popularity,
                            )

                            localDrawingRepositoryImpl.b(DrawingEntityMapper.toEntity(updatedDrawing))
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
                            localDrawingRepositoryImpl.a(
                                DrawingEntityMapper.toEntity(
                                    remoteDrawing.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false)
                                )
                            )
                            remoteDrawing.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false)
                        }
                    }

                    // Assign and sort drawings by ID
                    this.drawings = updatedDrawings.sortedBy { it.id }
                }

                is ApiResult.Error -> {
                    // On error, drawings stays as it was.
                    return ApiResult.Error(remoteResult.error)
                }
            }
        }

        return ApiResult.Success(drawings)
    }

    override suspend fun getDrawingById(drawingId: Int): ApiResult<Drawing> {
        // Step 1: Ensure drawings are loaded
        if (drawings.isEmpty()) {
            // This fills drawings without calling a or b, so a later getDrawings takes the branch
            // at the top and skips the remote merge.
            val remoteResult = remoteDataSourceImpl.getDrawings()
            drawings = when (remoteResult) {
                is ApiResult.Success -> remoteResult.data
                    .map { it.toDrawing(isFavorite = false, unlocked = false, isDownloaded = false) }
                    .sortedBy { it.id }

                is ApiResult.Error -> {
                    return ApiResult.Error(remoteResult.error)
                }
            }
        }

        // Step 3: Find the drawing by its ID
        val drawing = drawings.find { it.id == drawingId }
            ?: return ApiResult.Error(DrawingNotFoundError("Drawing not found"))

        // Step 4: Check local repository for cached version of the drawing
        val localDrawing =
            localDrawingRepositoryImpl.c(drawing.id)?.toDrawing() ?: drawing

        // Falls back to the cached entry when c returns null.
        return ApiResult.Success(localDrawing)
    }
}
