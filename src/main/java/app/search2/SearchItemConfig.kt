/*
 * Tells a section adapter how SearchFragment's results look: one section per SearchSection, each
 * with its own title and a SearchItemDelegate built for that section's search type. Row layout
 * follows the config's own searchType. Binding, recycling and layout-type changes are no-ops, and
 * the title is always null.
 */
package app.search2

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.DispatchLambda
import app.holders.ItemViewHolder
import app.layouts.LayoutType
import app.radio.RadioLambda
import app.search.SearchSection
import app.search.SearchType
import app.sections.AdapterConfig
import app.sections.AdapterDelegate

class SearchItemConfig(
    private val fragment: SearchFragment,
    private val items: List<SearchSection>,
    private val searchType: SearchType,
    private val callbacks: RadioLambda
) : AdapterConfig {
    /**
     * position must index into items, or this throws IndexOutOfBoundsException.
     */
    override fun getItemTitle(position: Int): String = items[position].title

    @Suppress("DEPRECATION")
    override fun getBackgroundColor(): Int =
        fragment.resources.getColor(android.R.color.white)

    override fun createViewHolder(v: View, viewType: Int): ItemViewHolder = ItemViewHolder(v)

    override fun createItemAdapter(position: Int): AdapterDelegate {
        // Uses the section's own type, not this config's searchType, so sections can differ.
        val sectionType = items[position].searchType
        return SearchItemDelegate(fragment, sectionType, DispatchLambda(this, 2))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any?>?) {}

    override fun getDimension(): Float {
        val value = TypedValue()
        // resolveRefs true follows resource references. The stored value is returned as a float
        // without converting it to pixels.
        fragment.resources.getValue(R.dimen.image_priority, value, true)
        return value.float
    }

    override fun getLayoutType(position: Int): LayoutType = LayoutType.DEFAULT

    override fun onItemRecycled(position: Int) {}

    override fun getTitle(): String? = null

    override fun setLayoutType(layoutType: LayoutType) {}

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        when (searchType.ordinal) {
            7 ->
                GridLayoutManager(fragment.context, fragment.resources.getInteger(R.integer.grid_span_count))

            else -> LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        }
}
