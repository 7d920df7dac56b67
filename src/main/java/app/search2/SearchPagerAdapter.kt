/*
 * Creates each pager page as a fragment chosen by the SearchType stored at that position in
 * states, which also sets the page count.
 */
package app.search2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SearchType

class SearchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    val states = ArrayList<SearchType>()

    override fun createFragment(position: Int): Fragment {
        val state = states[position]
        // Ordinals 0, 2 and 8 get dedicated fragments. Any other type gets a new SearchFragment
        // carrying it under SEARCH_TYPE.
        return when (state.ordinal) {
            0 -> HistoryFragment()
            2 -> FilterFragment()
            8 -> ContentFragment()
            else -> SearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("SEARCH_TYPE", state)
                }
            }
        }
    }

    override fun getItemCount(): Int = states.size

    /**
     * Returns -1 when the type is not in states.
     */
    fun positionOf(searchViewState: SearchType) = states.indexOf(searchViewState)
}
