/*
 * Handles search LiveData emissions for SearchFragment, with kind choosing the role. Kind 0
 * rebuilds the results pager: it sets the all button's visibility, clears the old adapter's tab
 * states, and lists one tab for each non-empty data set. Kinds 1 and 2 hide the loading indicator
 * when an error or a list arrives. Other kinds read the current SearchType and hide loading. They
 * then show the empty state, load suggestions, or write a result-count label and post a page
 * selection to the pager.
 */
package app.search

import android.view.View
import androidx.lifecycle.viewModelScope
import app.search2.SearchPagerAdapter
import kotlinx.coroutines.launch

class SearchResultsHandler(private val fragment: SearchFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1Raw: Any?) {
        when (kind) {
            0 -> {
                // The list is dereferenced only when the mode is neither EMPTY nor SUGGESTION, so
                // in those other modes it must be non-null.
                val sets = p1Raw as List<Set<*>>?
                val binding = fragment.binding
                val visibility = if (fragment.viewModel.searchMode.value != SearchType.EMPTY &&
                                     fragment.viewModel.searchMode.value != SearchType.SUGGESTION) {
                    // The all button shows only when more than one set is non-empty. Sets of sizes
                    // 3, 0 and 2 give two non-empty sets and VISIBLE; sizes 3, 0 and 0 give GONE.
                    val goneFlag = sets!!.filter { it.isNotEmpty() }
                    if (goneFlag.size > 1) View.VISIBLE else View.GONE
                } else View.GONE

                binding.allButton.visibility = visibility
                // Empties the outgoing adapter's tab list before a new adapter replaces it.
                val oldAdapter = fragment.binding.pager.adapter as? SearchPagerAdapter
                oldAdapter?.states?.clear()

                val adapter = SearchPagerAdapter(fragment)

                // Tabs go in a fixed order: ALL, VOD, VIDEOPROGRAM, AUDIO, RADIO. Each is added
                // only when its backing value is non-empty, and ALL needs more than one results
                // entry. Positions therefore shift when a tab is missing, which is why
                // SelectPageTask looks tabs up by category.
                val tabs = adapter.states
                if ((fragment.viewModel.results.value?.size ?: 0) > 1)   { tabs += SearchType.ALL }
                if (!fragment.viewModel.suggestions.value.isNullOrEmpty()) { tabs += SearchType.VOD }
                if (!fragment.viewModel.errorMessage.value.isNullOrEmpty()) { tabs += SearchType.VIDEOPROGRAM }
                if (!fragment.viewModel.selectedItem.value.isNullOrEmpty()) { tabs += SearchType.AUDIO }
                if (!fragment.viewModel.history.value.isNullOrEmpty()) { tabs += SearchType.RADIO }

                // Swiping is turned off and parents are asked not to intercept touches, so the
                // page changes through setCurrentItem rather than through gestures.
                binding.pager.adapter = adapter
                fragment.binding.pager.isUserInputEnabled = false
                fragment.binding.pager.requestDisallowInterceptTouchEvent(true)
            }
            // Any non-null throwable ends loading; a null emission leaves the indicator as it is.
            1 -> { if (p1Raw as Throwable? != null) fragment.showLoading(false) }
            2 -> { if (p1Raw as List<*>? != null) fragment.showLoading(false) }
            else -> {
                // Every category branch hides loading first; the SUGGESTION branch may turn it
                // back on.
                val category = p1Raw as SearchType?
                fragment.showLoading(false)
                when (category) {
                    SearchType.EMPTY -> fragment.showEmptyState(true)
                    SearchType.SUGGESTION -> {
                        fragment.showEmptyState(false)
                        // A fresh adapter holding only the SUGGESTION tab replaces any result
                        // tabs.
                        fragment.binding.pager.adapter = SearchPagerAdapter(fragment).apply { states += SearchType.SUGGESTION }
                        // Suggestions load only for a non-blank stored query; a query of "  "
                        // skips the request and leaves loading hidden.
                        if (fragment.query != null && !fragment.query!!.isNullOrBlank()) {
                            fragment.showLoading(true)
                            val viewModel = fragment.viewModel
                            viewModel.viewModelScope.launch { viewModel.loadSuggestions() }
                        }
                    }
                    SearchType.ALL -> {
                        fragment.showEmptyState(false)
                        // The count sums the sizes of all results entries. Entries of sizes 2 and
                        // 3 give 5, and the label reads 5 resultados sobre "query":.
                        val sizes = fragment.viewModel.results.value?.sumOf { it.size } ?: 0
                        fragment.binding.label.text = buildString {
                            append(sizes)
                            append(" resultado")
                            // The plural suffix is added only when the count is above one, so both
                            // 0 and 1 read "resultado".
                            append(if (sizes > 1) "s" else "")
                            append(" sobre \"")
                            append(fragment.viewModel.query)
                            append("\":")
                        }
                        // Runs later on the UI thread and then looks up ALL's position in
                        // whichever adapter the pager holds at that moment.
                        fragment.binding.pager.post(SelectPageTask(fragment, SearchType.ALL, 0))
                    }
                    SearchType.VOD -> {
                        fragment.showEmptyState(false)
                        val sizes = fragment.viewModel.suggestions.value?.size ?: 0
                        fragment.binding.label.text = buildString {
                            append(sizes)
                            append(" resultado")
                            append(if (sizes > 1) "s" else "")
                            append(" sobre \"")
                            append(fragment.viewModel.query)
                            append("\":")
                        }
                        fragment.binding.pager.post(SelectPageTask(fragment, SearchType.VOD, 1))
                    }
                    SearchType.VIDEOPROGRAM -> {
                        fragment.showEmptyState(false)
                        // The count adds the sizes of errorMessage and loading, each treated as 0
                        // when null; sizes 2 and 1 give 3.
                        val sizes = (fragment.viewModel.errorMessage.value?.size ?: 0) + (fragment.viewModel.loading.value?.size ?: 0)
                        fragment.binding.label.text = buildString {
                            append(sizes)
                            append(" resultado")
                            append(if (sizes > 1) "s" else "")
                            append(" sobre \"")
                            append(fragment.viewModel.query)
                            append("\":")
                        }
                        fragment.binding.pager.post(SelectPageTask(fragment, SearchType.VIDEOPROGRAM, 2))
                    }
                    SearchType.AUDIO -> {
                        fragment.showEmptyState(false)
                        val sizes = fragment.viewModel.selectedItem.value?.size ?: 0
                        fragment.binding.label.text = buildString {
                            append(sizes)
                            append(" resultado")
                            append(if (sizes > 1) "s" else "")
                            append(" sobre \"")
                            append(fragment.viewModel.query)
                            append("\":")
                        }
                        fragment.binding.pager.post(SelectPageTask(fragment, SearchType.AUDIO, 3))
                    }
                    SearchType.RADIO -> {
                        fragment.showEmptyState(false)
                        val sizes = fragment.viewModel.history.value?.size ?: 0
                        fragment.binding.label.text = buildString {
                            append(sizes)
                            append(" resultado")
                            append(if (sizes > 1) "s" else "")
                            append(" sobre \"")
                            append(fragment.viewModel.query)
                            append("\":")
                        }
                        fragment.binding.pager.post(SelectPageTask(fragment, SearchType.RADIO, 4))
                    }
                    else -> {}
                }
            }
        }
    }
}
