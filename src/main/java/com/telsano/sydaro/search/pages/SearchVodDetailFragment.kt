/*
 * Shows the search view model's filtered VOD list in a vertical list and opens a tapped item once
 * its content has loaded. The view model is scoped to the activity, so its state outlives this
 * fragment's view. A tap asks the view model to load the item, and a temporary observer on the
 * clicked-content LiveData then navigates.
 */
package com.telsano.sydaro.search.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsano.sydaro.databinding.FragmentSearchPodcastDetailBinding
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.movie.RelatedContentsRecyclerAdapter
import com.telsano.sydaro.search.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SearchVodDetailFragment : Fragment() {
    private lateinit var binding: FragmentSearchPodcastDetailBinding
    private val mViewModel: SearchViewModel by sharedViewModel()
    private val mainNavigation: MainNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root view
        // itself.
        binding = FragmentSearchPodcastDetailBinding.inflate(inflater, container, false)
        val view = binding.root

        setRecyclerView()

        return view
    }

    private fun setRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each emission builds a new adapter over a copied list instead of updating the existing
        // one.
        mViewModel.filteredVODs.observe(viewLifecycleOwner) { playlists ->
            binding.recyclerView.adapter = RelatedContentsRecyclerAdapter(playlists.toList()) {
                mViewModel.loadClickedContent(it)
                // Observe once: open the content when it is loaded, then stop listening
                mViewModel.clickedContentLiveData.observe(viewLifecycleOwner) { item ->
                    if (item != null) {
                        // The pair's second element is passed first, so its order must match
                        // openGenericContent's parameters.
                        mainNavigation.openGenericContent(item.second, item.first)
                        mViewModel.clearClick()
                        // Removes every observer this view lifecycle holds on that LiveData, not
                        // only the one just added.
                        mViewModel.clickedContentLiveData.removeObservers(viewLifecycleOwner)
                    }
                }
            }
        }
    }
}
