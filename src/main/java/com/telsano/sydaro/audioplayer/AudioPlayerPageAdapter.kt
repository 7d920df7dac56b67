/*
 * Shows one song in a two-page ViewPager: page 0 is its circular image and page 1 is its
 * description text. instantiateItem inflates each page and adds it to the container itself, then
 * returns that same view as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it.
 */
package com.telsano.sydaro.audioplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song

class AudioPlayerPageAdapter(private val context: Context, val song: Song) : PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Any position other than 0 gets the text page; getCount limits positions to 0 and 1.
        return if (position == 0) {
            val layout: ViewGroup = inflater.inflate(R.layout.podcast_description_picture, collection, false) as ViewGroup
            val backgroundImage = layout.findViewById<ImageView>(R.id.podcast_image)
            setImage(backgroundImage)
            collection.addView(layout)
            layout
        } else {
            val layout: ViewGroup = inflater.inflate(R.layout.podcast_description_text, collection, false) as ViewGroup
            // Uses description, then shortDescription, then title, skipping any that are null or
            // empty.
            layout.findViewById<TextView>(R.id.podcast_description).text = song.description.takeIf { !it.isNullOrEmpty() }
                    ?: song.shortDescription.takeIf { !it.isNullOrEmpty() }
                    ?: song.title
            collection.addView(layout)
            layout
        }
    }

    /**
     * Expects the key returned by instantiateItem, which is always the page's View.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) = collection.removeView(view as View)

    override fun getCount() = 2

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Both pages report the same title, the song title.
     */
    override fun getPageTitle(position: Int) = song.title

    private fun setImage(backgroundImage: ImageView) {
        // Loads the background-type URL for the view's current height, crops it to a circle and
        // caches it on disk. Shows the logo drawable if loading fails.
        GlideApp.with(context)
                .load(song.image.getImageUrl(backgroundImage.height, Image.Type.Background))
                .error(R.drawable.ic_log_jovenp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
                .into(backgroundImage)
    }
}
