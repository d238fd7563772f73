/*
 * Detaches a target from its running request: cancels the delegate's job, removes the delegate and
 * any observer target it holds from the lifecycle, then clears it.
 */
package app.requests

import androidx.lifecycle.LifecycleObserver

class DisposeTargetRequest(
    private val target: ImageTarget
) {

    suspend operator fun invoke() {
        // Cancel the running request and stop observing the lifecycle
        target.requestDelegate?.apply {
            job.cancel()
            val requestTarget = this.target
            if (requestTarget is LifecycleObserver) {
                lifecycle.removeObserver(requestTarget)
            }
            lifecycle.removeObserver(this)
        }
        // Cleared even when no delegate was set, so repeat calls are harmless.
        target.requestDelegate = null
    }
}
