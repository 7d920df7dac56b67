/*
 * Drives FilterFragment's list through three kinds. Kind 0 puts a new ItemAdapter on each emitted
 * set and sends item clicks to a kind 1 instance. Kind 1 opens the clicked content in the view
 * model and starts observing messages with a kind 2 instance. Kind 2 navigates to the emitted
 * pair, then removes every messages observer tied to the view lifecycle.
 */
package app.search2

import app.adapter.ItemAdapter
import app.channel.Navigator2
import app.model.Channel
import app.model.Content
import app.search.DelegatingObserver
import app.search.SearchViewModel

class FilterObserver(
    private val owner: FilterFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val contents = p1 as Set<*>
                owner.binding.recyclerView.adapter =
                    ItemAdapter(contents.toList(), FilterObserver(owner, 1))
            }

            1 -> {
                val content = p1 as Content
                val viewModel = owner.viewModelLazy.value as SearchViewModel
                // Opening comes before observing, so the message reporting this open reaches the
                // kind 2 observer.
                viewModel.openContent(content)
                (owner.viewModelLazy.value as SearchViewModel).messages.observe(owner.viewLifecycleOwner, DelegatingObserver(
                    FilterObserver(owner, 2), 3
                ))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val event = p1 as Pair<Content, Channel>?
                if (event != null) {
                    val navigator = owner.repositoryLazy.value as Navigator2
                    navigator.navigateTo(event.second, event.first)
                    val viewModel = owner.viewModelLazy.value as SearchViewModel
                    viewModel.reload()
                    // Removing all observers means the next click must register again, which kind
                    // 1 does.
                    viewModel.messages.removeObservers(owner.viewLifecycleOwner)
                }
            }
        }
    }
}
