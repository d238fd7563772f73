package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing

class UpdateDrawingsJob(
    private val target: CategoryAdapter,
    private val drawings: List<Drawing>
) {
    /**
     * Forwards synchronously on the caller's thread, with no mapping or dispatching.
     */
    operator fun invoke() {
        target.submitDrawings(drawings)
    }
}
