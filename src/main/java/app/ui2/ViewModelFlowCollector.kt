/*
 * Coroutine body that runs block against a ViewModel and, when block returns a Flow, collects that
 * flow in a new child coroutine of the given scope. Any other return value is dropped.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ViewModelFlowCollector(
    private val block: suspend (ViewModel, CoroutineScope) -> Any?,
    private val viewModel: ViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val output = block(viewModel, scope)
        if (output is Flow<*>) {
            // launch does not suspend, so invoke returns without waiting for the flow to finish.
            scope.launch(block = {
                output.collect()
            })
        }
    }
}
