/*
 * Handles SearchView typing and submission for SearchFragment. Short input reinstalls a suggestion
 * adapter over the shared cursor. A submitted query that is long enough shows loading and starts
 * the view model search.
 */
package app.search

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import android.database.Cursor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchQueryListener(private val fragment: SearchFragment, private val cursorRef: Ref.ObjectRef<Cursor?>) : SearchView.OnQueryTextListener {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var searchJob: Job = Job()

    /**
     * The threshold comes from a resource and falls back to 1 when the fragment has no context;
     * with threshold 3, "ab" takes this branch and returns false.
     */
    override fun onQueryTextChange(newText: String): Boolean = if (newText.length < (fragment.context?.resources?.getInteger(R.integer.search_char_threshold) ?: 1)) {
        val cursor = cursorRef.element
        with(fragment.binding.searchView) {
            suggestionsAdapter = SearchSuggestionAdapter(context, cursor, this)
        }
        false
    } else {
        // Cancels the previous job before launching the next, so no more than one job from this
        // listener is left active.
        searchJob.cancel(null)
        searchJob = scope.launch { withContext(Dispatchers.Main) {} }
        true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.query = query
        query?.let { q ->
            if (q.trim().isEmpty()) return@let
            with(fragment.binding.searchView) {
                findViewById<ImageView?>(R.id.search_close_btn)?.setOnClickListener(SearchClickListener(fragment, 1))
            }
            if (q.length >= (fragment.context?.resources?.getInteger(R.integer.search_char_threshold) ?: 1)) try {
                fragment.showLoading(true)
                fragment.viewModel.search(q)
            } catch (e: Exception) {
                f1.x_2.i(arrayOf<Any?>(e.message))
            }
        }
        return false
    }
}
