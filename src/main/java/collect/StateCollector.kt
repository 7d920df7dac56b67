package collect

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] into [action] for as long as the fragment's view lives. */
class StateCollector<T>(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit) {
    val job: Job = fragment.viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
}
