/*
 * Builds the catalog for the drawing list. It fetches drawings, categories and subcategories,
 * fills one DrawingListOutput, and sets each category's n_tuts to the number of drawings carrying
 * its id. All three fetches run one after another before any result is checked, so a failed
 * drawings call still waits for the other two.
 */
package app.drawing.sync

import drawing.repo.CategoriesRepository
import drawing.repo.DrawingRepositoryImpl
import com.dordarel.wedraw.domain.model.Category
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DownloadError
import result.ErrorResult
import result.LoadResult
import result.Success

class CatalogLoader @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
    private val drawingsRepository: DrawingRepositoryImpl
) {

    suspend fun loadCatalog(): LoadResult<DrawingListOutput, DownloadError> {
        val output = DrawingListOutput()
        val getDrawingsResult = drawingsRepository.getDrawings()
        val categoriesResult = categoriesRepository.getCategories()
        val subCategories = categoriesRepository.getSubcategories()

        if (getDrawingsResult is Success) {
            output.drawings = getDrawingsResult.data
        }
        // Results are checked in the order drawings, categories, subcategories. The first failure
        // in that order is the error returned, and the partly filled output is dropped.
        if (getDrawingsResult is ErrorResult) {
            return ErrorResult(getDrawingsResult.error)
        }
        if (categoriesResult is Success) {
            output.categories = categoriesResult.data
            // Count the drawings that belong to each category
            withContext(Dispatchers.Default) {
                // For example, drawings with category_id 3, 3 and 5 give category 3 an n_tuts of 2
                // and category 5 an n_tuts of 1. A category with no drawings gets 0.
                output.categories.forEach { cat: Category ->
                    cat.n_tuts = output.drawings.count { it.category_id == cat.id }
                }
            }
        }
        if (categoriesResult is ErrorResult) {
            return ErrorResult(categoriesResult.error)
        }
        if (subCategories is Success) {
            output.subcategories = subCategories.data
        }
        if (subCategories is ErrorResult) {
            return ErrorResult(subCategories.error)
        }
        return Success(output)
    }
}
