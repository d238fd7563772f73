/*
 * Retrofit endpoints for the category lists. Each returns the raw Response, so callers can inspect
 * the HTTP status before using the body.
 */
package service

import com.dordarel.wedraw.data.model.CategoryDTO
import com.dordarel.wedraw.data.model.SubcategoryDTO
import retrofit2.Response
import retrofit2.http.GET

/** The content server's categories and subcategories. */
interface CategoriesService {

    @GET("categories")
    suspend fun fetchCategories(): Response<List<CategoryDTO>>

    @GET("subcategories")
    suspend fun fetchSubcategories(): Response<List<SubcategoryDTO>>
}
