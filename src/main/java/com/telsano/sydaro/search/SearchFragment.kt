/*
 * Runs a search screen: a SearchView for typing queries, a row of type filter buttons, and a
 * ViewPager2 with one page per result type. Text that reaches a length threshold starts a
 * repository lookup on the IO dispatcher. Its results go into autocompleteLiveData and become up
 * to three suggestion rows. Submitting a query hands it to the shared view model's doSearch. The
 * view model's LiveData then drive the screen: filteredAll rebuilds the pager pages,
 * currentViewState picks the header text, the page and the empty state, and errors or suggestions
 * hide the loading animation.
 */
package com.telsano.sydaro.search

import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsano.sydaro.R
import com.telsano.sydaro.databinding.FragmentSearchBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.SearchDestination
import com.telsano.sydaro.search.pages.SearchViewPagerAdapter
import com.telsano.sydaro.util.withMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import timber.log.Timber

class SearchFragment : Fragment() {
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Used only for the autocomplete lookups in the query listener's search.
     */
    private val legacyContentRepository: com.telsano.sydaro.data.source.ContentRepository by inject()

    /**
     * Assigned in onCreateView, so isLoading and every helper below must run only after that.
     */
    lateinit var binding: FragmentSearchBinding
    /**
     * Scoped to the host activity, so the filter state and lastQuery outlive this fragment's view.
     */
    val mViewModel: SearchViewModel by sharedViewModel()
    /**
     * Last submitted query, set by onQueryTextSubmit and doSearch. When it is null or blank, the
     * initial carousel load in onCreateView runs.
     */
    var currentQuery: String? = null

    /**
     * Backed by the loading animation's visibility rather than a field, so reading it and writing
     * it both need binding.
     */
    private var isLoading: Boolean
        get() = binding.loadingAnimation.isVisible
        set(value) = value.let { binding.loadingAnimation.isVisible = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        binding.also {
            // The type buttons' bindings observe the view model's LiveData only with an owner.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = mViewModel

            // Each button only asks the view model to switch the filter; the currentViewState
            // observer below reacts to the change.
            it.allButton.setOnClickListener { mViewModel.switchFilterView(SearchViewState.ALL) }
            it.videosButton.setOnClickListener { mViewModel.switchFilterView(SearchViewState.VOD) }
            it.programsButton.setOnClickListener { mViewModel.switchFilterView(SearchViewState.VIDEOPROGRAM) }
            it.podcastsButton.setOnClickListener { mViewModel.switchFilterView(SearchViewState.AUDIO) }
            it.radiosButton.setOnClickListener { mViewModel.switchFilterView(SearchViewState.RADIO) }
            it.orderButton.setOnClickListener { openOrderDialog() }
        }

        // A first visit with no earlier query starts in SUGGESTION; otherwise the view model keeps
        // whatever state it already holds.
        with(mViewModel) {
            if (lastQuery.isNullOrEmpty())
                switchFilterView(SearchViewState.SUGGESTION)
        }

        // The All button shows only outside EMPTY and SUGGESTION and when at least two lists are
        // non-empty. For example, results in VOD and RADIO give 2 and show it; VOD alone gives 1
        // and hides it. Every emission also rebuilds the pager.
        mViewModel.filteredAll.observe(viewLifecycleOwner) {
            binding.allButton.isVisible = mViewModel.currentViewState.value !in setOf(
                SearchViewState.EMPTY, SearchViewState.SUGGESTION
            )
                    && it.filter { cList -> cList.isNotEmpty() }.size > 1

            setViewPager()
        }

        // Reported on every view creation, including returns from the back stack.
        analyticsManager.firebaseScreen(SearchDestination.screenName)
        analyticsManager.audienceOnSeeSearch()

        // A null error leaves the loading animation as it is.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                isLoading = false
            }
        }

        mViewModel.suggestionViewLiveData.observe(viewLifecycleOwner) { suggestions ->
            if (suggestions != null) {
                isLoading = false
            }
        }

        binding.also { viewBinding ->
            mViewModel.currentViewState.observe(viewLifecycleOwner) { state ->
                isLoading = false
                when (state) {
                    SearchViewState.ALL -> {
                        toggleEmptyState(false)
                        // The filteredAll observer runs before a search's ALL arrives, so it
                        // finds the state of before; ALL always has its button.
                        viewBinding.allButton.isVisible = true
                        // Sums all category lists. For example, 3 VODs and 1 radio give 4, which
                        // shows "4 resultados"; 0 or 1 keeps the singular "resultado".
                        val size = mViewModel.filteredAll.value?.flatten()?.size ?: 0
                        val suffix = if (size <= 1) "" else "s"
                        viewBinding.resultText.text =
                            "$size resultado$suffix sobre \"${mViewModel.lastQuery}\":"

                        // Posted so the page is chosen after setViewPager's adapter swap has laid
                        // out. The fallback 0 applies only when the adapter is not a
                        // SearchViewPagerAdapter.
                        viewBinding.filterViewPager.post {
                            viewBinding.filterViewPager.currentItem =
                                (viewBinding.filterViewPager.adapter as? SearchViewPagerAdapter)
                                    ?.getPositionByState(state)
                                    ?: 0
                        }
                    }
                    SearchViewState.VOD -> {
                        toggleEmptyState(false)
                        val size = mViewModel.filteredVODs.value?.size ?: 0
                        val suffix = if (size <= 1) "" else "s"
                        viewBinding.resultText.text =
                            "$size resultado$suffix sobre \"${mViewModel.lastQuery}\":"

                        viewBinding.filterViewPager.post {
                            viewBinding.filterViewPager.currentItem =
                                (viewBinding.filterViewPager.adapter as? SearchViewPagerAdapter)
                                    ?.getPositionByState(state)
                                    ?: 0
                        }
                    }
                    SearchViewState.VIDEOPROGRAM -> {
                        toggleEmptyState(false)
                        // Counts audio programs together with video programs, although the pager
                        // adds this page only when filteredVideoProgram is non-empty.
                        val size = (mViewModel.filteredVideoProgram.value?.size ?: 0)
                            .plus(mViewModel.filteredAudioProgram.value?.size ?: 0)
                        val suffix = if (size <= 1) "" else "s"
                        viewBinding.resultText.text =
                            "$size resultado$suffix sobre \"${mViewModel.lastQuery}\":"

                        viewBinding.filterViewPager.post {
                            viewBinding.filterViewPager.currentItem =
                                (viewBinding.filterViewPager.adapter as? SearchViewPagerAdapter)
                                    ?.getPositionByState(state)
                                    ?: 0
                        }
                    }
                    SearchViewState.AUDIO -> {
                        toggleEmptyState(false)
                        val size = mViewModel.filteredPodcasts.value?.size ?: 0
                        val suffix = if (size <= 1) "" else "s"
                        viewBinding.resultText.text =
                            "$size resultado$suffix sobre \"${mViewModel.lastQuery}\":"

                        viewBinding.filterViewPager.post {
                            viewBinding.filterViewPager.currentItem =
                                (viewBinding.filterViewPager.adapter as? SearchViewPagerAdapter)
                                    ?.getPositionByState(state)
                                    ?: 0
                        }
                    }
                    SearchViewState.RADIO -> {
                        toggleEmptyState(false)
                        val size = mViewModel.filteredRadio.value?.size ?: 0
                        val suffix = if (size <= 1) "" else "s"
                        viewBinding.resultText.text =
                            "$size resultado$suffix sobre \"${mViewModel.lastQuery}\":"

                        viewBinding.filterViewPager.post {
                            viewBinding.filterViewPager.currentItem =
                                (viewBinding.filterViewPager.adapter as? SearchViewPagerAdapter)
                                    ?.getPositionByState(state)
                                    ?: 0
                        }
                    }
                    // Hides the pager and shows the no-results text for lastQuery.
                    SearchViewState.EMPTY -> toggleEmptyState(true)
                    // The suggestion page replaces the result pages.
                    SearchViewState.SUGGESTION -> {
                        toggleEmptyState(false)
                        setUpSuggestions()
                        // This is the counterpart of the load at the end of onCreateView, which
                        // fires only when no query is set.
                        if (!currentQuery.isNullOrBlank()) {
                            isLoading = true
                            mViewModel.loadInitialCarousel()
                        }
                    }
                    else -> {
                        // Código a ser executado se nenhum caso corresponder
                    }
                }
            }
        }

        // Configures the search field and wires autocomplete and the query listener.
        setupViewItems(this, binding.root)

        if (currentQuery.isNullOrBlank()) {
            isLoading = true
            mViewModel.loadInitialCarousel()
        }

        return binding.root
    }

    /**
     * Builds a fresh adapter holding only the SUGGESTION page, which drops any result pages.
     */
    private fun setUpSuggestions() {
        binding.filterViewPager.apply {
            this.adapter = SearchViewPagerAdapter(this@SearchFragment).apply {
                addFragment(SearchViewState.SUGGESTION)
            }
        }
    }

    /**
     * Ordering is picked on a separate filter destination reached through the activity's
     * navigation.
     */
    private fun openOrderDialog() {
        withMainActivity {
            navigation.navigateToFilter()
        }
    }

    /**
     * Clears the old adapter's stored page states, then adds pages in the fixed order ALL, VOD,
     * VIDEOPROGRAM, AUDIO, RADIO, skipping empty categories.
     */
    private fun setViewPager() {
        val viewPager = binding.filterViewPager
        (viewPager.adapter as? SearchViewPagerAdapter)?.clearStates()
        viewPager.adapter = SearchViewPagerAdapter(this).apply {

            // This test counts the lists in filteredAll, empty ones included, unlike the All
            // button's check on non-empty lists.
            if ((mViewModel.filteredAll.value?.size ?: 0) > 1)
                this.addFragment(SearchViewState.ALL)

            if (!mViewModel.filteredVODs.value.isNullOrEmpty())
                this.addFragment(SearchViewState.VOD)

            if (!mViewModel.filteredVideoProgram.value.isNullOrEmpty())
                this.addFragment(SearchViewState.VIDEOPROGRAM)

            if (!mViewModel.filteredPodcasts.value.isNullOrEmpty())
                this.addFragment(SearchViewState.AUDIO)

            if (!mViewModel.filteredRadio.value.isNullOrEmpty())
                this.addFragment(SearchViewState.RADIO)
        }
        // Swiping is off, so pages change only through currentItem in the state observer.
        viewPager.isUserInputEnabled = false
        viewPager.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * true shows the no-results message and hides the pager; false shows the pager and hides the
     * message.
     */
    private fun toggleEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.filterViewPager.isVisible = false
            binding.resultText.text =
                "Não encontramos resultados sobre \"${mViewModel.lastQuery}\""
            binding.textSearchEmpty.text = getString(R.string.text_search_result_empty)
            binding.textSearchEmpty.isVisible = true
        } else {
            binding.filterViewPager.isVisible = true
            binding.textSearchEmpty.isVisible = false
        }
    }

    private fun setupViewItems(searchFragment: SearchFragment, root: View) {
        // Passing false clears the field without submitting it.
        binding.searchView.setQuery("", false)

        val mLinearLayoutManager = LinearLayoutManager(searchFragment.context)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The platform's search plate is looked up by name so its underline background can be made
        // transparent; a null lookup is skipped.
        val searchPlateId =
            resources.getIdentifier("android:id/search_plate", null, null)
        val searchPlate = binding.searchView.findViewById<View>(searchPlateId)
        searchPlate?.setBackgroundColor(Color.TRANSPARENT)

        // Keeps the field expanded instead of collapsed to an icon.
        binding.searchView.onActionViewExpanded()
        binding.searchView.queryHint = resources.getString(R.string.hint_search)
        binding.searchView.setupSearchViewIcons()
        binding.searchView.isClickable = true
        // Holds the latest autocomplete cursor so that short queries can rebuild the suggestion
        // adapter from it.
        var aux = MatrixCursor(arrayOf(BaseColumns._ID, "title"))

        // Each result list gets a fresh cursor with _ID and title columns.
        mViewModel.autocompleteLiveData.observe(viewLifecycleOwner) { contentList ->
            val cursor = MatrixCursor(
                arrayOf(
                    BaseColumns._ID,
                    "title"
                )
            )
            // take(3) caps the rows at three, with indices 0 to 2.
            for (i in contentList.take(3).withIndex()) {
                if (i.index <= 3) {
                    cursor.newRow()
                        .add(i.index)
                        .add(i.value.title)
                }
            }
            // Swaps only if an adapter exists; the first one is installed by the short-text branch
            // of onQueryTextChange.
            binding.searchView.suggestionsAdapter?.swapCursor(cursor)
            aux = cursor
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Starts as a standalone Job so the first cancel has nothing to stop.
            var searchJob: Job = Job()

            val scope = CoroutineScope(Dispatchers.IO)

            // Returning false lets SearchView run its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                currentQuery = query
                doSearch(currentQuery)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The threshold comes from a resource, or 1 when detached. For example, with a
                // threshold of 3, "ab" takes the else branch and "abc" launches a lookup.
                if (newText.length >= (context?.resources?.getInteger(R.integer.search_threshold)
                        ?: 1)
                ) {
                    // Cancele qualquer pesquisa anterior para garantir que não haja mais de uma em execução
                    searchJob.cancel()

                    // Only the newest lookup survives; cancelling the previous one keeps stale
                    // results from landing after newer ones.
                    searchJob = scope.launch {
                        search(newText)
                    }
                    return true
                } else {
                    // Below the threshold, a CustomCursorAdapter is installed over the last stored
                    // cursor.
                    binding.searchView.apply {
                        setSuggestionsAdapter(CustomCursorAdapter(context, aux, this))
                    }
                }

                return false
            }

            // The autocomplete rows are the server's suggestion matches (doSearch asks with
            // enablesuggestions), of any type.
            suspend fun search(newText: String) {
                val found = legacyContentRepository.doSearch(newText, ca_search_type = "")
                // LiveData.value must be set on the main thread, hence the switch back from IO.
                withContext(Dispatchers.Main) {
                    mViewModel.autocompleteLiveData.value = found
                }
            }
        })
    }

    /**
     * Always stores the query, but only non-blank queries whose untrimmed length reaches the
     * threshold reach the view model, with the loader shown.
     */
    fun doSearch(query: String?) {
        currentQuery = query
        query?.let {
            if (query.trim().isNotEmpty()) {
                // Tapping the search icon clears the query
                val searchIcon =
                    binding.searchView.findViewById<ImageView>(R.id.search_button)
                // Reinstalled on every qualifying search, replacing the previous listener.
                searchIcon?.setOnClickListener {
                    binding.searchView.setQuery("", false)
                    val articleEditText =
                        binding.searchView.findViewById<TextView>(R.id.search_src_text)
                    articleEditText?.textSize = 12f
                }

                if (query.length >= (context?.resources?.getInteger(R.integer.search_threshold)
                        ?: 1)
                ) {
                    try {
                        isLoading = true
                        mViewModel.doSearch(query)
                    } catch (e: Exception) {
                        // Only exceptions thrown synchronously by the view model's doSearch are
                        // caught here.
                        Timber.e(e.message, e.message)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clickability is restored every time the fragment resumes.
        binding.searchView.isClickable = true
    }

    companion object {
        fun newInstance() = SearchFragment()
    }

    /**
     * Colors the hint and the typed text with colorPrimary; nothing happens while the fragment has
     * no context.
     */
    private fun SearchView.setupSearchViewIcons() {
        this@SearchFragment.context?.let {
            findViewById<TextView>(R.id.search_src_text).setHintTextColor(
                ContextCompat.getColor(it, R.color.colorPrimary)
            )
        }
        this@SearchFragment.context?.let {
            findViewById<TextView>(R.id.search_src_text).setTextColor(
                ContextCompat.getColor(it, R.color.colorPrimary)
            )
        }
    }
}
