/*
 * Feeds a ViewPager2 one page per SearchViewState in the list, in order; addFragment and
 * clearStates don't notify the adapter, so the caller must.
 */
package com.telsano.sydaro.search.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telsano.sydaro.search.SearchViewState

class SearchViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragmentStateList = ArrayList<SearchViewState>()

    fun addFragment(state: SearchViewState) {
        fragmentStateList.add(state)
    }

    fun clearStates() {
        fragmentStateList.clear()
    }

    fun getPositionByState(searchViewState: SearchViewState): Int {
        // Returns -1 if the state was never added, and the first matching position if it was added
        // more than once.
        return fragmentStateList.indexOf(searchViewState)
    }

    override fun getItemCount(): Int {
        return fragmentStateList.size
    }

    override fun createFragment(position: Int): Fragment {
        // AUDIO, VOD and SUGGESTION get their own fragments; any other state gets a
        // SearchDetailFragment that receives the state in its SEARCH_TYPE argument.
        return when (val fragmentState = fragmentStateList[position]) {
            SearchViewState.AUDIO -> SearchPodcastDetailFragment()
            SearchViewState.VOD -> SearchVodDetailFragment()
            SearchViewState.SUGGESTION -> SearchSuggestionDetailFragment()
            else -> SearchDetailFragment().apply {
                arguments = Bundle().apply { putSerializable("SEARCH_TYPE", fragmentState) }
            }
        }
    }
}
