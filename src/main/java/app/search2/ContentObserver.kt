/*
 * Handles values observed for ContentFragment, picking its behaviour by kind. Kind 0 replaces the
 * list adapter with the emitted items. Any other kind reads the value as a content and channel
 * pair. When that content is a Song, it opens the Song through the SongNavigator, reloads the view
 * model and drops every messages observer.
 */
package app.search2

import app.adapter.ItemAdapter
import app.detail.DispatchLambda
import app.model.Channel
import app.model.Content
import app.model.Song
import app.navigation.SongNavigator
import app.search.SearchViewModel

class ContentObserver(
    private val owner: ContentFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Set value throws ClassCastException here.
                val items = p1 as Set<*>
                owner.binding.recyclerView.adapter =
                    SearchItemAdapter(items.toList(), DispatchLambda(owner, 1))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val event = p1 as Pair<Content, Channel>?
                val content = event?.first as? Song
                // A null event or content that is not a Song is ignored, so observers stay
                // registered.
                if (event != null && content != null) {
                    val navigator = owner.repositoryLazy.value as SongNavigator
                    navigator.showContent(event.second, content)
                    val viewModel = owner.viewModelLazy.value as SearchViewModel
                    viewModel.reload()
                    viewModel.messages.removeObservers(owner.viewLifecycleOwner)
                }
            }
        }
    }
}
