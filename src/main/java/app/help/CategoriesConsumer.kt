/*
 * Acts as a callback whose behaviour is picked by id. With 0 it takes the category list posted to
 * the search fragment's LiveData and fills the list screen; with any other id it takes one Link,
 * opens it and logs it. The list branch hands the adapter a new instance with id 1, which is the
 * branch that handles a single Link. Both branches read the fragment's binding, activity and
 * analytics, so they need the fragment's view to have been created.
 */
package app.help

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsano.sydaro.base.MainActivity
import app.model.Link
import navigation.Routes
import tracking.trackScreen

class CategoriesConsumer(
    val fragment: SearchFragment,
    val id: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // The cast expects a List; anything else throws ClassCastException here.
                var it: List<Link> = p1 as List<Link>
                fragment.binding.progressBar.visibility = View.GONE
                // An empty list shows the empty state instead of the recycler, but the adapter
                // below is still set either way.
                if (it.isEmpty()) {
                    fragment.binding.recyclerCategories.visibility = View.GONE
                    fragment.binding.emptyState.visibility = View.VISIBLE
                } else {
                    fragment.binding.recyclerCategories.visibility = View.VISIBLE
                    fragment.binding.emptyState.visibility = View.GONE
                }

                // Configura o RecyclerView
                fragment.binding.recyclerCategories.layoutManager = LinearLayoutManager(fragment.context)
                // The id 1 consumer given to the adapter is the branch that opens and logs one
                // Link.
                fragment.binding.recyclerCategories.adapter = CategoryAdapter(
                    it,
                    CategoriesConsumer(fragment, 1)
                )
            }
            else -> {
                var it: Link = p1 as Link
                // If the host is not a MainActivity, navigation is skipped but the tracking below
                // still runs.
                val activity = fragment.activity as? MainActivity
                activity?.getNavigateController()?.openCategory(it.pid)

                val analytics = fragment.analytics
                val route = Routes.help
                val str = route.fallbackTitle
                val title = it.title
                // Logs the screen under the help route's fallback title, labelled with the link's
                // title, then logs the same title as a help event.
                analytics.trackScreen(str, label = title)
                val title2 = it.title
                analytics.trackHelp(title2)
            }
        }
    }
}
