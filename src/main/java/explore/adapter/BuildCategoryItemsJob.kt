/*
 * Builds explore sections off the main thread and hands them to ExploreAdapter on the main thread.
 * Categories are ordered by ItemComparator(9), and each is paired with the drawings whose
 * category_id equals its id.
 */
package explore.adapter

import app.sorting.ItemComparator
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import explore.adapter.item.CategoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildCategoryItemsJob(
    private val categories: List<Category>,
    private val drawings: List<Drawing>,
    private val adapter: ExploreAdapter
) {
    suspend operator fun invoke() {
        val items = categories.sortedWith(ItemComparator(9))
            .mapNotNull { item ->
                val related = drawings.filter { it.category_id == item.id }
                // Categories without drawings are dropped: with drawings in categories 3 and 5,
                // categories 3, 4, 5 yield two sections.
                if (related.isNotEmpty())
                    CategoryItem(item, related)
                else null
            }
        withContext(Dispatchers.Main) {
            SubmitCategoriesJob(adapter, items).invoke()
        }
    }
}
