/*
 * Shows a vertical list with one row per model, feeding rows through a FastAdapter over a single
 * item adapter. startRecyclerView must be called before any other use: it installs the layout
 * manager, adapter and callback interface, then replaces all rows; removeAllItems empties them
 * afterwards.
 */
package com.lormefen.contentrecyclerview.view

import com.lormefen.contentrecyclerview.interfaces.ContentRecyclerInterface
import com.lormefen.contentrecyclerview.items.RecyclerItem
import com.lormefen.contentrecyclerview.items.RecyclerModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class ContentRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    /**
     * Reading this before startRecyclerView throws, as it is lateinit.
     */
    lateinit var contentRecyclerInterface: ContentRecyclerInterface
    private var items = ArrayList<RecyclerItem>()
    private val itemAdapter = ItemAdapter<RecyclerItem>()

    /**
     * How a section lays out its items.
     */
    enum class LayoutType { DEFAULT, PORTRAIT, RECYCLER_VIEW, AVATAR, BANNER, POPULARMOVIE, PROGRAMHIGHLIGHT, PROGRAMFIRSTHIGHLIGHT }

    fun startRecyclerView(
        authors: List<RecyclerModel>,
        contentRecyclerInterface: ContentRecyclerInterface
    ) {
        layoutManager = LinearLayoutManager(context)
        adapter = FastAdapter.with(itemAdapter)
        setHasFixedSize(false)
        this.contentRecyclerInterface = contentRecyclerInterface

        var i = 0
        val size = authors.size
        items = ArrayList<RecyclerItem>()


        while (i < size) {
            val app = authors[i]
            // Each row gets its list position, the model's contents or an empty list when those
            // are null, its contentItem and the shared interface; three models give indexes 0, 1
            // and 2.
            val updater: RecyclerItem = RecyclerItem(app.contents ?: emptyList(), i, this.contentRecyclerInterface, app.contentItem)
            items.add(updater)
            i++
        }


        // Replaces any rows shown before rather than appending.
        itemAdapter.set(items)

    }

    fun removeAllItems() {
        // A new list is assigned, so the list earlier passed to the adapter is not mutated here.
        items  = ArrayList<RecyclerItem>()
        // drop all rows and report their removal
        itemAdapter.clear()

    }
}
