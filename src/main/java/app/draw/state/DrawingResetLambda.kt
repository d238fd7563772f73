/*
 * Scrolls the tools item list back to its first entry when invoked; each kind value does the same.
 */
package app.draw.state

import databinding.DrawActivityBinding

class DrawingResetLambda(
    private val binding: DrawActivityBinding,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> binding.toolsLayout.itemsList.scrollToPosition(0)
            else -> binding.toolsLayout.itemsList.scrollToPosition(0)
        }
    }

}
