/*
 * Shows the search suggestions as a vertical list taken from the activity-scoped SearchViewModel,
 * so this page shares that state with the other search pages. onCreateView inflates the binding
 * before wiring the list, because setRecyclerView reads the binding. A tap on a row asks the view
 * model to load that content, then waits for a non-null pair on clickedContentLiveData. It then
 * opens that content through MainNavigation, clears the click and drops the observer.
 */
package com.telsano.sydaro.search.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.databinding.FragmentSearchPodcastDetailBinding
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.movie.RelatedContentsRecyclerAdapter
import com.telsano.sydaro.search.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class SearchSuggestionDetailFragment : Fragment() {

    // View Binding
    private lateinit var binding: FragmentSearchPodcastDetailBinding

    // ViewModel
    private val mViewModel: SearchViewModel by sharedViewModel()

    // MainNavigation
    private val mainNavigation: MainNavigation by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves it to the fragment framework to attach the
        // returned root view.
        binding = FragmentSearchPodcastDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root
        setRecyclerView()
        return root
    }

    private fun setRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each emission builds a new adapter, so the whole list is replaced; a null or empty value
        // shows an empty list.
        mViewModel.suggestionViewLiveData.observe(viewLifecycleOwner) { content ->
            var contents = emptyList<Content>()
            if (!content.isNullOrEmpty()) {
                contents = content.toList()
            }
            binding.recyclerView.adapter = RelatedContentsRecyclerAdapter(contents) { clickedContent ->
                mViewModel.loadClickedContent(clickedContent)

                // Open the clicked content once its channel is resolved, then stop listening
                mViewModel.clickedContentLiveData.observe(viewLifecycleOwner) { clickedPair ->
                    clickedPair?.let { clicked ->
                        mainNavigation.openGenericContent(clicked.second, clicked.first)
                        mViewModel.clearClick()

                        // This removes every observer that this view lifecycle holds on the
                        // clicked-content data, so the next tap registers a fresh one.
                        mViewModel.clickedContentLiveData.removeObservers(viewLifecycleOwner)
                    }
                }
            }
        }
    }
}
