/*
 * Takes the first ten categories in ItemComparator(11) order and wraps each for CategoryAdapter.
 * The list is submitted on the main thread through UpdateDrawingsJob.
 */
package explore.adapter

import app.sorting.ItemComparator
import com.dordarel.wedraw.domain.model.Category
import explore.adapter.item.CategoryWrapperItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesJob(
    private val adapter: CategoryAdapter,
    private val categories: List<Category>
) {
    suspend operator fun invoke() {
        val items = categories.sortedWith(ItemComparator(11))
            .take(10)
            .map { item ->
                CategoryWrapperItem(item)
            }
        withContext(Dispatchers.Main) {
            UpdateDrawingsJob(adapter, items).invoke()
        }
    }
}
