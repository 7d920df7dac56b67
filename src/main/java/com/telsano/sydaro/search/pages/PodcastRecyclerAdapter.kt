/*
 * Shows a list of Content items as podcast episode rows. Each row gets its title, short
 * description, formatted date and a restricted-content badge, plus a Glide-loaded thumbnail. The
 * thumbnail URL is sized from the thumbnail view's current height. The list is held exactly as
 * passed in, and getItemCount and onBindViewHolder both index it directly. A tap anywhere on a
 * row's constraint layout calls the optional callback with that row's Content and its position; a
 * null callback makes taps do nothing.
 */
package com.telsano.sydaro.search.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

class PodcastRecyclerAdapter(
        val list: List<Content>,
        val onClick: ((Content, Int) -> Unit)? = null
) : RecyclerView.Adapter<PodcastRecyclerAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_podcast_episode_layout, parent, false) as ConstraintLayout

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The position comes from RecyclerView and is always within 0 until list.size, because
        // getItemCount reports that same list's size.
        val content = list[position]

        holder.podcastEpisodeTitle.text = content.title
        holder.podcastEpisodeDescription.text = content.shortDescription
        holder.podcastEpisodeTagLine.text = content.formattedDate
        holder.podcastEpisodeThumb.adjustViewBounds = true

        // Visibility is set in both branches because holders are reused, so a badge shown for one
        // item must be hidden again for the next. GONE also frees the space it took.
        holder.icRestrictedContent.visibility  = if(content.isRestrictedContent) View.VISIBLE else View.GONE

        // Load the thumbnail, falling back to the logo on error
        GlideApp.with(holder.itemView.context)
                .load(content.image.getImageUrl(holder.podcastEpisodeThumb.height, Image.Type.Background))
                .error(R.drawable.ic_log_jovenp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.podcastEpisodeThumb)

        // The listener captures the position from bind time rather than reading it again when the
        // row is tapped.
        holder.podcastConstraintLayout.setOnClickListener {
            onClick?.let { clickListener ->
                clickListener(content, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each view lookup ends in !!, so a layout that lacks any of these ids throws a
         * NullPointerException when the holder is created, not later during binding.
         */
        val podcastConstraintLayout = view.findViewById<ConstraintLayout>(R.id.podcast_episode_constraint_layout)!!
        val podcastEpisodeThumb = view.findViewById<ImageView>(R.id.podcast_episode_thumb)!!
        val podcastEpisodeTitle = view.findViewById<TextView>(R.id.podcast_episode_title)!!
        val podcastEpisodeTagLine = view.findViewById<TextView>(R.id.podcast_episode_tagline)!!
        val podcastEpisodeDescription = view.findViewById<TextView>(R.id.podcast_episode_description)!!
        val icRestrictedContent = view.findViewById<View>(R.id.ic_restricted_content)!!
    }

}
