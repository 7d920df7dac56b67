package com.lormefen.contentrecyclerview.view

import callback.ContentRecyclerInterface
import content.BannerItemUpdater
import app.ui.listeners.ListSection
import app.menu.MenuTree
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class ContentRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    lateinit var contentRecyclerInterface: ContentRecyclerInterface
    private var items = ArrayList<BannerItemUpdater>()

    fun setItems(
        authors: List<ListSection>,
        contentRecyclerInterface: ContentRecyclerInterface
    ) {
        // The layout manager and adapter are recreated on every call.
        layoutManager = LinearLayoutManager(context)
        adapter = MenuTree()
        setHasFixedSize(false)
        this.contentRecyclerInterface = contentRecyclerInterface

        var i = 0
        val size = authors.size


        while (i < size) {
            val app = authors[i]
            // Each updater receives its section index i, matching the order of authors.
            val updater: BannerItemUpdater = BannerItemUpdater(app.items, i, this.contentRecyclerInterface)
            items.add(updater)
            i++
        }


        (adapter as? MenuTree)?.setNodes(items)

    }

    fun resetItems() {
        // A new list is assigned, so the list earlier passed to setNodes is not mutated here.
        items  = ArrayList<BannerItemUpdater>()
        val menuTree = adapter as? MenuTree
        if (menuTree != null) {
            // drop all child rows and report their removal
            val root = menuTree.root
            val children = root.children
            // Taken before clear, since the removal notice needs the old child count.
            val size = children.size
            children.clear()
            val observer = root.observer
            observer.notifyRangeRemoved(observer.positionOf(root.item), size)
        }

    }
}
