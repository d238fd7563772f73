/*
 * Loads categories and subcategories through one remote data source and maps each server record to
 * its domain model. Errors pass through untouched, so callers get either the mapped list or the
 * load's own error.
 */
package drawing.repo

import app.data.remote.DrawingsRemoteDataSource
import app.data.remote.LoadSubcategoriesRemoteLambda
import app.data.remote.LoadCategoriesRemoteLambda
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Subcategory
import javax.inject.Inject
import mapping.toCategory
import mapping.toSubcategory
import result.ApiResult
import result.ErrorResult
import result.Success

/** The catalog's categories and subcategories, from the content server. */
class CategoriesRepository @Inject constructor(private val remote: DrawingsRemoteDataSource) {

    /**
     * A new load lambda is built and invoked on each call. An empty list maps to an empty Success.
     */
    suspend fun getCategories(): ApiResult<List<Category>> = when (val r = LoadCategoriesRemoteLambda(remote)()) {
        is Success -> Success(r.data.map { it.toCategory() })
        is ErrorResult -> r
    }

    suspend fun getSubcategories(): ApiResult<List<Subcategory>> = when (val r = LoadSubcategoriesRemoteLambda(remote)()) {
        is Success -> Success(r.data.map { it.toSubcategory() })
        is ErrorResult -> r
    }
}
