/*
 * Holds the views of one content item row, looking each up once when the holder is built. Most are
 * exposed as the properties the base ViewHolder declares, so shared binding code can fill them for
 * this layout. Every lookup uses !!, so a layout that lacks any of these ids fails as soon as the
 * holder is created, not later during binding.
 */
package com.telsano.sydaro.base.recycler_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import com.telsano.sydaro.home.ViewHolder

/**
 * HorizontalViewHolder de conteúdos que será exibido no Recycler View de conteúdos
 */
class HorizontalViewHolder(itemView: View) : ViewHolder(itemView) {

    override val constraintLayout: ConstraintLayout =
        itemView.findViewById(R.id.constraint_layout_content_item)!!

    override val titleTextView: TextView = itemView.findViewById(R.id.title_text_view)!!

    override val number: TextView = itemView.findViewById(R.id.item_content_order_number)!!

    override val underline: View = itemView.findViewById(R.id.number_underline)!!

    override val gradient: View = itemView.findViewById(R.id.gradient_background_start)!!

    override val subtitleTextView: TextView = itemView.findViewById(R.id.subtitle_text_view)!!

    override val itemContentLayoutImageView: ImageView =
        itemView.findViewById(R.id.item_content_layout_imageView)!!

    override val itemContentLayoutDuration: AppCompatTextView = itemView.findViewById(R.id.item_content_layout_duration)!!

    override val titleLayout: ConstraintLayout = itemView.findViewById(R.id.title_layout)!!

    /**
     * Not an override, so only code that holds a HorizontalViewHolder, not the base type, can
     * reach this restricted-content indicator.
     */
    val icRestrictedContent: View = itemView.findViewById(R.id.ic_restricted_content)!!
}
