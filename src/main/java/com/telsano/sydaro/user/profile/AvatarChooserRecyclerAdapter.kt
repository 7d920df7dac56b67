/*
 * Shows a list of avatars as circular images and reports which one the user taps. The RecyclerView
 * asks onCreateViewHolder for a row view, then onBindViewHolder loads that position's image with
 * Glide and attaches the click callback.
 */
package com.telsano.sydaro.user.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.data.Avatar

class AvatarChooserRecyclerAdapter(
    val avatarList: List<Avatar>,
    val onClick: ((Avatar) -> Unit)? = null
) :
    RecyclerView.Adapter<AvatarChooserRecyclerAdapter.ViewHolder>() {
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_chooser, parent, false)
        // The item layout's root must be a FrameLayout, or this cast throws.
        return ViewHolder(view as FrameLayout)
    }

    override fun getItemCount(): Int = avatarList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide shows the placeholder while loading and the same drawable on failure, or through
        // fallback when imageUrl is null.
        GlideApp.with(holder.itemView.context)
            .load(avatarList[position].imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_photo_placeholder)
            .fallback(R.drawable.ic_photo_placeholder)
            .circleCrop()
            .placeholder(R.drawable.ic_photo_placeholder)
            .into(holder.avatar)
        // With no onClick given, taps do nothing.
        holder.avatar.setOnClickListener {
            onClick?.invoke(avatarList[position])
        }
    }
}
