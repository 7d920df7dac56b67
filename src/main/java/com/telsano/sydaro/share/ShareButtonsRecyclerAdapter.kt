/*
 * Shows one share button per SocialProviders entry in a RecyclerView. Each row inflates a
 * container, and each bind inflates that entry's own layout as an ImageButton. The button is
 * handed to onClickSetter to be wired up, then added to the container.
 */
package com.telsano.sydaro.share

import com.telsano.sydaro.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * onClickSetter gets the entry and its freshly inflated button before the button is attached, so
 * listeners are set there.
 */
class ShareButtonsRecyclerAdapter(
    val listOfIcons: List<SocialProviders>,
    val onClickSetter: (providers: SocialProviders, icon: ImageButton) -> Unit
) : RecyclerView.Adapter<ShareButtonsRecyclerAdapter.MyViewHolder>() {
    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws if item_share_button has no share_button_container view.
         */
        val layout: LinearLayout = view.findViewById(R.id.share_button_container)!!

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_share_button,
                parent,
                false
            ) as LinearLayout
        ).apply {
            // Keeps the holder out of the recycled pool, so a container that already holds a
            // button is not handed to another position.
            setIsRecyclable(false)
        }


    override fun getItemCount() = listOfIcons.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The container serves only as the parent for layout params because attachToRoot is false,
        // and the view is added below. The provider layout's root must be an ImageButton.
        val imageButton = LayoutInflater.from(holder.itemView.context)
            .inflate(listOfIcons[position].layoutId, holder.layout, false) as ImageButton

        onClickSetter(listOfIcons[position], imageButton)

        holder.layout.addView(imageButton)
    }

}
