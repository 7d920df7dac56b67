/*
 * Builds the sections of a search detail screen from a serialized SearchViewState passed in the
 * fragment arguments. onCreateView inflates the binding and calls setRecyclerView once. That
 * method reads the current filtered lists from the activity-scoped SearchViewModel, wraps each
 * list in a Channel inside a SearchRecyclerModel, and hands the sections and a click callback to
 * the recycler view. The lists are read once, not observed, so later changes to them don't refresh
 * this screen. In radio mode a click goes to openRadio; in other modes the clicked content is
 * loaded through the view model, and navigation happens when its LiveData emits.
 */
package com.telsano.sydaro.search.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telsano.sydaro.databinding.FragmentDetailSearchBinding
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.search.SearchRecyclerModel
import com.telsano.sydaro.search.SearchViewModel
import com.telsano.sydaro.search.SearchViewState
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SearchDetailFragment : Fragment() {

    /**
     * Obtained from the activity's scope, so it is the same instance, with the same filtered lists
     * and click state, that other fragments get the same way.
     */
    internal val mViewModel: SearchViewModel by sharedViewModel()
    internal val mainNavigation: MainNavigation by inject()

    private val playbackControl: PlaybackControl<*> by inject()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDetailSearchBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailSearchBinding.inflate(inflater, container, false)
        val view = binding.root
        // Must run after inflation, because setRecyclerView writes into binding.
        setRecyclerView()
        return view
    }

    private fun setRecyclerView() {
        // The cast is non-null, so it throws if the arguments are missing or hold nothing under
        // SEARCH_TYPE.
        val searchViewState = arguments?.getSerializable(SEARCH_TYPE) as SearchViewState

        // Each branch copies a LiveData's current value with toList, and a null value becomes an
        // empty children list. Any state without its own branch, such as AUDIOPROGRAM, gets an
        // empty list.
        val listToShow: List<SearchRecyclerModel> = when (searchViewState) {
            SearchViewState.ALL -> mViewModel.run {

                val vod =
                    Channel(children = filteredVODs.value?.toList() ?: emptyList(), pid = "PID")
                val videoProgram =
                    Channel(
                        children = filteredVideoProgram.value?.toList() ?: emptyList(),
                        pid = "PID"
                    )
                val audioProgram =
                    Channel(
                        children = filteredAudioProgram.value?.toList() ?: emptyList(),
                        pid = "PID"
                    )
                val radio =
                    Channel(children = filteredRadio.value?.toList() ?: emptyList(), pid = "PID")

                listOf(
                    SearchRecyclerModel("", "Videos", "", vod, SearchViewState.VOD),
                    SearchRecyclerModel(
                        "",
                        "Programas",
                        "",
                        videoProgram,
                        SearchViewState.VIDEOPROGRAM
                    ),
                    SearchRecyclerModel(
                        "",
                        "Áudios",
                        "",
                        audioProgram,
                        SearchViewState.AUDIOPROGRAM
                    ),
                    SearchRecyclerModel("", "Rádios", "", radio, SearchViewState.RADIO)
                ).filter {
                    // Only the ALL branch drops empty sections. For example, if only radio results
                    // exist, ALL shows just the "Rádios" section.
                    !it.contents.isNullOrEmpty()
                }
            }
            SearchViewState.VOD -> {
                listOf(
                    SearchRecyclerModel(
                        "",
                        "Videos",
                        "",
                        Channel(
                            children = mViewModel.filteredVODs.value?.toList() ?: emptyList(),
                            pid = "PID"
                        ),
                        SearchViewState.VOD
                    )
                )
            }
            // This mode builds both a program section and an audio section, with no emptiness
            // filter, so an empty section still appears.
            SearchViewState.VIDEOPROGRAM -> {
                mViewModel.run {
                    listOf(
                        SearchRecyclerModel(
                            "",
                            "Programas",
                            "",
                            Channel(
                                children = filteredVideoProgram.value?.toList() ?: emptyList(),
                                pid = "PID"
                            ),
                            SearchViewState.VIDEOPROGRAM
                        ),
                        SearchRecyclerModel(
                            "",
                            "Áudios",
                            "",
                            Channel(
                                children = filteredAudioProgram.value?.toList() ?: emptyList(),
                                pid = "PID"
                            ),
                            SearchViewState.AUDIOPROGRAM
                        ),
                    )
                }
            }
            SearchViewState.RADIO -> {
                listOf(
                    SearchRecyclerModel(
                        "",
                        "Rádios",
                        "",
                        Channel(
                            children = mViewModel.filteredRadio.value?.toList() ?: emptyList(),
                            pid = "PID"
                        ),
                        SearchViewState.RADIO
                    )
                )
            }
            else -> emptyList()
        }

        // The callback captures searchViewState. Radio mode acts on the clicked item at once;
        // every other mode waits for the view model to load it.
        val openItem: (content: Content) -> Unit = { clickedContent: Content ->
            when (searchViewState) {
                SearchViewState.RADIO -> {
                    openRadio(clickedContent)
                }
                else -> {
                    // The observer is attached on each click, before the load starts. It ignores
                    // null pairs.
                    mViewModel.clickedContentLiveData.observe(viewLifecycleOwner) { contentPair ->
                        contentPair?.let {
                            mainNavigation.openGenericContent(contentPair.second, contentPair.first)
                            // Clearing the click and removing this owner's observers means a later
                            // click attaches a fresh observer. Without this step, one emission
                            // could trigger navigation more than once.
                            mViewModel.clearClick()
                            mViewModel.clickedContentLiveData.removeObservers(
                                viewLifecycleOwner
                            )
                        }
                    }
                    // Runs after the observer is attached, so the loaded pair reaches it.
                    mViewModel.loadClickedContent(clickedContent)
                }
            }
        }

        SearchRecyclerInterfaceImpl(
            this,
            listToShow,
            searchViewState,
            openItem
        ).let { impl ->
            with(binding) {
                // Clears any existing items before the new sections are bound.
                searchRecyclerView.removeAllItems()
                searchRecyclerView.startRecyclerView(listToShow, impl)
            }
        }
    }

    /**
     * Only Song items can play here; any other Content clicked in radio mode is ignored. An empty
     * Channel is passed alongside the song. A search result carries no media, so the song is
     * fetched with its media first, as the radio screen does.
     */
    internal fun openRadio(clickedContent: Content) {
        if (clickedContent is Song) withMainActivity {
            // The song is loaded by its pid. The last lambda passes the loaded result to
            // prepareSong together with a new Channel.
            viewModel.onViewModelScope { loadSong(clickedContent.pid, {}) { playbackControl.prepareSong(Channel(), it) } }
        }
    }

}

/**
 * setRecyclerView reads this argument key, and callers must store a SearchViewState under it as a
 * Serializable.
 */
const val SEARCH_TYPE = "SEARCH_TYPE"
