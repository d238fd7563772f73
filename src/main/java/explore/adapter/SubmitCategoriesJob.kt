/*
 * Passes built category sections to ExploreAdapter; callers invoke it on the main thread.
 */
package explore.adapter

import explore.adapter.item.ExploreItem

class SubmitCategoriesJob(
    private val adapter: ExploreAdapter,
    private val items: List<ExploreItem>
) {
    suspend operator fun invoke() {
        adapter.submitList(items)
    }
}
