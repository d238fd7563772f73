package state

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

/** Renders each state of [flow] while the fragment's view is started. */
fun <T> Fragment.collectState(flow: Flow<T>, render: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { flow.collect { render(it) } }
}
