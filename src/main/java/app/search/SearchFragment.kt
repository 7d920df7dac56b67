/*
 * Drives the search screen by inflating the search layout bound to a SearchViewModel and turning
 * filter button taps into SearchType values posted to searchMode. Each non-blank text change calls
 * getResults, a blank box switches back to suggestion mode, and a submit stores the text as the
 * view model's query. On creation it also styles the SearchView and records analytics, and when
 * its own query field is blank it shows the loading animation and calls reload. showLoading and
 * showEmptyState toggle the loading, pager, label and subtitle views.
 */
package app.search

import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.analytics.trackScreen
import app.binding2.SearchFilterBinding
import app.navigation2.Screens
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {
    /**
     * Read only when the view is created; a null or blank value triggers the loading animation and
     * reload.
     */
    var query: String? = null
    private val analytics: AnalyticsHelper by inject()
    private lateinit var binding: SearchFilterBinding
    /**
     * Koin-provided view model, shared by the listeners and observers below.
     */
    private val viewModel: SearchViewModel by viewModel()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.search, container, false)
        binding.let {
            it.setModel(viewModel)
            // postValue hands the mode to the main thread later, so searchMode observers see it
            // after this click returns.
            it.allButton.setOnClickListener { 
                viewModel.searchMode.postValue(SearchType.ALL)
            }
            it.vodButton.setOnClickListener { 
                viewModel.searchMode.postValue(SearchType.VOD)
            }
            it.videoProgramButton.setOnClickListener { 
                viewModel.searchMode.postValue(SearchType.VIDEOPROGRAM)
            }
            it.audioButton.setOnClickListener { 
                viewModel.searchMode.postValue(SearchType.AUDIO)
            }
            it.radioButton.setOnClickListener { 
                viewModel.searchMode.postValue(SearchType.RADIO)
            }
            it.icon.setOnClickListener { findNavController().navigateUp() }
        }
        // Without a stored query the screen opens in suggestion mode.
        if (viewModel.query.isNullOrEmpty()) {
            viewModel.searchMode.postValue(SearchType.SUGGESTION)
        }
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed even
        // if the fragment lives on.
        viewModel.results.observe(viewLifecycleOwner) {
        }

        // Track Screen
        analytics.trackScreen(Screens.SEARCH.screenName)

        // Track Event
        AnalyticsManager.sendEvent(
            AnalyticsEvent(
                eventType = EventType.NAVIGATION,
                pageId = "page_search",
                pageTitle = "Busca"
            )
        )
        viewModel.lastQuery.observe(viewLifecycleOwner) { error ->
        }
        viewModel.pendingItem.observe(viewLifecycleOwner) { loadResult ->
        }
        viewModel.searchMode.observe(viewLifecycleOwner) { mode ->
        }
        binding.let {
            // Clears the box before the query listener is attached, so no text-change callback
            // fires for it.
            it.searchView.setQuery("", false)
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            // search_plate is a framework view id looked up by name; an unknown name gives id 0
            // and a null view, hence the null check below.
            val searchPlate = binding.searchView.findViewById<View>(
                resources.getIdentifier(
                    "android:id/search_plate",
                    null,
                    null
                )
            )
            searchPlate?.setBackgroundColor(Color.TRANSPARENT)
            // Expands the SearchView so the text field shows at once instead of only the icon.
            it.searchView.onActionViewExpanded()
            binding.searchView.queryHint = getString(R.string.textSearchHint)
            binding.searchView.apply {
                val txtSearch = findViewById<TextView>(R.id.search_src_text)
                // Hint and typed text both get the placeholder color; these blocks are skipped
                // when the fragment has no context.
                this@SearchFragment.context?.let { it ->
                    val color = ContextCompat.getColor(it, R.color.placeholder)
                    txtSearch.setHintTextColor(color)
                }
                this@SearchFragment.context?.let { tcontext ->
                    val color = ContextCompat.getColor(tcontext, R.color.placeholder)
                    txtSearch.setTextColor(color)
                }
            }
            binding.searchView.isClickable = true
            val cursor = MatrixCursor(arrayOf(BaseColumns._ID, "title"))
            viewModel.events.observe(viewLifecycleOwner) { suggestions ->
            }
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                // The parameter shadows the fragment's query field, so only the view model's query
                // is updated. A non-blank submit returns true as handled; a blank one returns
                // false and is left to SearchView.
                override fun onQueryTextSubmit(query: String): Boolean {
                    if (!query.isNullOrBlank()) {
                        viewModel.query= query
                        return true
                    }

                    return false
                }


                // Runs on every edit; returning true in both branches tells SearchView the change
                // was handled.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isNullOrBlank()) {
                        viewModel.searchMode.postValue(SearchType.SUGGESTION)
                        return true
                    } else viewModel.getResults(newText)

                    return true
                }
            })


            // Checks the fragment's own field, not the view model's query.
            if (query.isNullOrBlank()) {
                showLoading(true)
                viewModel.reload()
            }
            return binding.root
        }
    }
    override fun onResume() {
        super.onResume()
        binding.searchView.isClickable = true
    }

    fun showLoading(loading: Boolean) {
        binding.loadingAnimation.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * When shown, hides the pager and sets the label to a no-results message quoting
     * viewModel.query; when hidden, the label text is left as it was.
     */
    fun showEmptyState(showEmptyState: Boolean) {
        if (showEmptyState) {
            binding.let {
                it.pager.visibility = View.GONE
                binding.label.text = "Não encontramos resultados sobre \"${viewModel.query}\""
                binding.subtitle.text = getString(R.string.suggestionMessage)
                binding.subtitle.visibility = View.VISIBLE
            }
        } else {
            binding.pager.visibility = View.VISIBLE
            binding.subtitle.visibility = View.GONE
        }
    }
}
