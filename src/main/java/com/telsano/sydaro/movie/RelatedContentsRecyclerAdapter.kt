/*
 * Shows a fixed list of Content items as rows inflated from the episode item layout, each with a
 * title, formatted date, restricted-content marker and Glide-loaded thumbnail. Tapping a row hands
 * its Content to the optional callback; when no callback is given, taps do nothing.
 */
package com.telsano.sydaro.movie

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

class RelatedContentsRecyclerAdapter(
    private val listOfContents: List<Content>,
    private val onPlayAction: ((Content) -> Unit)? = null): RecyclerView.Adapter<RelatedContentsRecyclerAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val contentThumb  : ImageView       = itemView.findViewById(R.id.episode_thumb)
        val contentTitle  : TextView        = itemView.findViewById(R.id.episode_title)
        val contentTagLine: TextView        = itemView.findViewById(R.id.episode_tagline)
        val icRestrictedContent: View       = itemView.findViewById(R.id.ic_restricted_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_episode_layout, parent, false)
        v as ConstraintLayout
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return listOfContents.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = listOfContents[position]
        // Marks this holder as not recyclable, so RecyclerView will not put it in its pool for
        // reuse by other positions.
        holder.setIsRecyclable(false)

        with(holder){
            contentTitle.text   = content.title
            contentTagLine.text = content.formattedDate

            icRestrictedContent.visibility = if (!content.isRestrictedContent) View.GONE else View.VISIBLE

            // The thumbnail URL is requested using the ImageView's current pixel height. On
            // failure the fallback drawable is shown. DiskCacheStrategy.ALL caches both the
            // fetched and the transformed image.
            GlideApp.with(itemView.context)
                .load(content.image.getImageUrl(contentThumb.height, Image.Type.Background))
                .error(R.drawable.ic_log_jovenp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(contentThumb)

            // Set on every bind so the lambda captures this position's content.
            itemView.setOnClickListener {
                onPlayAction?.invoke(content)
            }

        }
    }
}
