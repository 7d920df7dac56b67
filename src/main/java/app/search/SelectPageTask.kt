/*
 * Moves the pager to the page holding a given category, or to page 0 when the adapter is not a
 * SearchPagerAdapter.
 */
package app.search

import app.search2.SearchPagerAdapter

class SelectPageTask(private val fragment: SearchFragment, private val category: SearchType, private val kind: Int) : Runnable {
    override fun run() {
        val binding = fragment.binding
        val adapter = fragment.binding.pager.adapter as? SearchPagerAdapter
        binding.pager.setCurrentItem(adapter?.positionOf(category) ?: 0)
    }
}
