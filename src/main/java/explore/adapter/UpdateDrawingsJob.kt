package explore.adapter

import explore.adapter.item.CategoryWrapperItem

class UpdateDrawingsJob(
    private val target: CategoryAdapter,
    private val drawings: List<CategoryWrapperItem>
) {
    /**
     * Forwards synchronously on the caller's thread, with no mapping or dispatching.
     */
    operator fun invoke() {
        target.submitList(drawings)
    }
}
