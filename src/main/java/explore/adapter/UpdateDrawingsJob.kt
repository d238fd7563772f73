/*
 * Submits a prebuilt list of category wrapper items straight to CategoryAdapter.
 */
package explore.adapter

import explore.adapter.item.CategoryWrapperItem

class UpdateDrawingsJob(
    private val adapter: CategoryAdapter,
    private val items: List<CategoryWrapperItem>
) {
    operator fun invoke() {
        adapter.submitList(items)
    }
}
