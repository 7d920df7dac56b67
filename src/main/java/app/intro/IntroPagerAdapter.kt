/*
 * Supplies a two-page intro pager for one Song: page 0 inflates a landscape layout and loads the
 * song's image into it, and every other position inflates a subtitle layout and fills in its text.
 * instantiateItem adds the page it built to the container and returns that same view as the page
 * key. isViewFromObject matches the key by equality, and destroyItem removes it again. Every page
 * uses the song's title as its page title.
 */
package app.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.location.GlideRequests
import app.model.ImageType
import app.model.Song
import app.ui2.getHeightOrDp
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import g0.k

class IntroPagerAdapter(private val context: Context, private val pageData: Song) : PagerAdapter() {

    /**
     * The inflater is fetched once per adapter from the context passed in and reused for both page
     * layouts.
     */
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun isViewFromObject(view: View, either: Any) = view == either

    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence = pageData.title

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val itemView = when (position) {
            // The layout is inflated with attachToRoot false and then added explicitly, so it
            // joins the pager exactly once.
            0 -> (inflater.inflate(R.layout.view_landscape, collection, false) as ViewGroup)
                .let(this::landscape).also(collection::addView)

            else -> (inflater.inflate(R.layout.view_subtitle, collection, false) as ViewGroup)
                .let(this::description).also(collection::addView)
        }
        return itemView
    }

    private fun landscape(container: ViewGroup): ViewGroup {
        val imageView: ImageView = container.findViewById(R.id.intro_background)
        (Glide.with(context) as GlideRequests)
            .k(pageData.image.urlFor(imageView.getHeightOrDp(220), ImageType.Background))
            .g(R.drawable.bg_exclusive)
            .Q(k.b)
            .P()
            .J(imageView)
        return container
    }

    private fun description(container: ViewGroup): ViewGroup {
        val description: TextView = container.findViewById(R.id.intro_description)
        // The text falls back in order. Example: with an empty description and shortDescription
        // "Live", the text is "Live". If both are empty, the title is shown.
        description.text = pageData.description.takeIf { it.isNotEmpty() }
            ?: pageData.shortDescription.takeIf { it.isNotEmpty() } ?: pageData.title
        return container
    }
}
