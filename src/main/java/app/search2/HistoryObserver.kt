package app.search2

import app.adapter.ItemAdapter
import app.channel.Navigator2
import app.model.Channel
import app.model.Content
import app.search.DelegatingObserver
import app.search.SearchViewModel

class HistoryObserver(
    private val owner: HistoryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kind 0 sets a new ItemAdapter per emission and routes clicks to kind 1. Kind 1 opens the
     * content and observes messages with kind 2. Kind 2 navigates to the emitted pair, reloads the
     * view model and detaches all messages observers.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Unlike the filter list, a null value is accepted here and shows an empty list.
                val contents = p1 as List<*>?
                owner.binding.recyclerView.adapter =
                    ItemAdapter(contents?.toList() ?: emptyList(), HistoryObserver(owner, 1))
            }

            1 -> {
                val content = p1 as Content
                val viewModel = owner.viewModelLazy.value as SearchViewModel
                viewModel.openContent(content)
                (owner.viewModelLazy.value as SearchViewModel).messages.observe(owner.viewLifecycleOwner, DelegatingObserver(
                    HistoryObserver(owner, 2), 2
                ))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val event = p1 as Pair<Content, Channel>?
                if (event != null) {
                    val navigator = owner.repositoryLazy.value as Navigator2
                    // The pair's second element is the channel and its first is the content, the
                    // reverse of their order in the pair.
                    navigator.navigateTo(event.second, event.first)
                    val viewModel = owner.viewModelLazy.value as SearchViewModel
                    viewModel.reload()
                    viewModel.messages.removeObservers(owner.viewLifecycleOwner)
                }
            }
        }
    }
}
