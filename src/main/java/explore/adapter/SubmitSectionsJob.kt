/*
 * Passes built subcategory sections to ExploreAdapter; callers invoke it on the main thread.
 */
package explore.adapter

import explore.adapter.item.ExploreItem

class SubmitSectionsJob(
    private val adapter: ExploreAdapter,
    private val sections: List<ExploreItem>
) {
    suspend operator fun invoke() {
        adapter.submitList(sections)
    }
}
