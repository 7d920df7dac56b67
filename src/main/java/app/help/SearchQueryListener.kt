/*
 * Runs a search when a non-blank query is submitted and shows only the categories that have
 * matching children. Result links are matched by pid against the children of the categories stored
 * on the view model. The filtered list is posted to categoriesLiveData for the fragment's observer
 * to render, and errors go to errorLiveData; typing without submitting does nothing.
 */
package app.help

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchQueryListener(
    val fragment: SearchFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null or blank queries start no search.
        query?.takeIf { it.isNotBlank() }?.let { submitted ->
            val searchViewModel = fragment.viewModel

            searchViewModel.viewModelScope.launch {
                runCatching {
                    searchViewModel.searchRepository.value.search(submitted)
                }.onSuccess { searchResultLinks ->
                    // Copies of the categories, so the stored ones keep all their children
                    val filteredCategories = searchViewModel.categories.map { it.copy() }
                    // Keeps only the children found in the search result
                    filteredCategories.forEach {
                        // Example: a category with children of pid 1, 2 and 3, searched with
                        // results of pid 2 and 7, keeps only child 2.
                        it.children = it.children.filter { child ->
                            searchResultLinks.any { link -> link.pid == child.pid }
                        }
                    }
                    // Categories left with no children are dropped, so a search with no matches
                    // posts an empty list and the empty state shows.
                    searchViewModel.categoriesLiveData.postValue(
                        filteredCategories.filter { that ->
                            that.children.isNotEmpty()
                        }
                    )
                }.onFailure {
                    searchViewModel.errorLiveData.postValue(it)
                }
            }
        }
        // Returning false lets the SearchView also run its default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }
}
