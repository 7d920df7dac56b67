/*
 * Shows a list of radio contents as grid items and forwards taps to an optional callback. Each
 * item has a title and a rounded thumbnail loaded through Glide. Each holder inflates
 * item_radio_layout and looks up its child views once. Binding then fills those views for the
 * content at the given position and resets the click listener.
 */
package com.telsano.sydaro.radio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image

/**
 * getItemCount and onBindViewHolder both read listOfRadios directly, so its size and order define
 * the rows. If it changes, the adapter must be notified by its owner.
 */
class RadioSeeMoreGridRecyclerAdapter(
        val listOfRadios: List<Content>,
        val onClickAction: ((Content) -> Unit)? = null) :
        RecyclerView.Adapter<RadioSeeMoreGridRecyclerAdapter.RadioViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_radio_layout, parent, false)
        return RadioViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val content = listOfRadios[position]
        holder.contentTitle.text = content.title

        // The URL is requested for the thumbnail's height at bind time, which may be 0 before the
        // view's first layout pass. Failed loads show the error drawable. The image is scaled with
        // CenterInside and then given corners of radius 5 px.
        GlideApp.with(holder.itemView.context)
                .load(content.image.getImageUrl(holder.contentThumb.height, Image.Type.Background))
                .error(R.drawable.ic_log_jovenp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(CenterInside(), RoundedCorners(5))
                .into(holder.contentThumb)

        // The listener is replaced on every bind, so a recycled holder reports the content
        // currently bound to it, not an earlier one.
        holder.itemView.setOnClickListener {
            onClickAction?.invoke(content)
        }
    }

    override fun getItemCount(): Int {
        return listOfRadios.size
    }

    inner class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each !! throws at holder creation if the inflated layout lacks that id.
         */
        val contentThumb = itemView.findViewById<ImageView>(R.id.episode_thumb)!!
        val contentTitle = itemView.findViewById<TextView>(R.id.episode_title)!!
        val playingAnimation = itemView.findViewById<LottieAnimationView>(R.id.playing_animation)!!
    }
}
