/*
 * Shows podcast search results in a vertical list, driven by the activity-scoped SearchViewModel.
 * Each time filteredPodcasts emits, the list's adapter is replaced with a new
 * PodcastRecyclerAdapter. A tap asks the view model to load that content, then observes
 * clickedContentLiveData until it delivers a Song. The song and its list go to the injected
 * PlaybackControl, after which the click is cleared and the observer is removed.
 */
package com.telsano.sydaro.search.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsano.sydaro.databinding.FragmentSearchPodcastDetailBinding
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.search.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SearchPodcastDetailFragment : Fragment() {

    /**
     * Scoped to the activity, so every search page sees the same filtered lists and click state.
     */
    private val mViewModel: SearchViewModel by sharedViewModel()
    private val playbackControl: PlaybackControl<*> by inject()

    private lateinit var binding: FragmentSearchPodcastDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Must be assigned before setRecyclerView, which reads binding.
        binding = FragmentSearchPodcastDetailBinding.inflate(inflater, container, false)

        val view = binding.root

        setRecyclerView()

        return view
    }

    private fun setRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        // Get podcast-filtered content
        mViewModel.filteredPodcasts.observe(
            viewLifecycleOwner
        ) { contents ->
            binding.recyclerView.adapter = PodcastRecyclerAdapter(contents.toList()) { content, i ->
                mViewModel.loadClickedContent(content)

                // Observer that prepares the clicked podcast episode for playback
                mViewModel.clickedContentLiveData.observe(viewLifecycleOwner) {
                    // A null value means no click is pending. Only a Song result is prepared, and
                    // any other type leaves this observer attached.
                    it?.let { (podcast, podcastList) ->
                        val song = podcast as? Song
                        if (song != null) {
                            playbackControl.prepareSong(
                                podcastList,
                                song
                            )

                            // The observer is removed so a later emission does not prepare
                            // playback again. Each tap registers a fresh observer.
                            mViewModel.clearClick()
                            mViewModel.clickedContentLiveData.removeObservers(viewLifecycleOwner)
                        }
                    }
                }
            }
        }
    }
}
