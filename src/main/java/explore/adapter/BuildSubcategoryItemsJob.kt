/*
 * Builds subcategory sections the same way as category sections. Subcategories are ordered by
 * ItemComparator(10) and matched to drawings on subcategory_id.
 */
package explore.adapter

import app.sorting.ItemComparator
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory
import explore.adapter.item.SubcategoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildSubcategoryItemsJob(
    private val subcategories: List<Subcategory>,
    private val drawings: List<Drawing>,
    private val adapter: ExploreAdapter
) {
    suspend operator fun invoke() {
        val items = subcategories.sortedWith(ItemComparator(10))
            .mapNotNull { item ->
                val related = drawings.filter { it.subcategory_id == item.id }
                // Empty subcategories produce no section, so the adapter may get fewer items than
                // it was given.
                if (related.isNotEmpty())
                    SubcategoryItem(item, related)
                else null
            }
        // submitList belongs on the main thread, so the context switches only after the sorting
        // and filtering are done.
        withContext(Dispatchers.Main) {
            SubmitSectionsJob(adapter, items).invoke()
        }
    }
}
