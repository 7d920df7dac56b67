/*
 * Abstract RecyclerView holder listing the views a content cell must expose. Each subclass
 * supplies them from its own layout, so code working with this type can fill title, subtitle,
 * duration, image and decoration views without knowing the concrete layout.
 */
package com.telsano.sydaro.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract val titleTextView: TextView
    abstract val subtitleTextView: TextView
    abstract val itemContentLayoutDuration: AppCompatTextView
    abstract val itemContentLayoutImageView: ImageView
    abstract val gradient: View
    abstract val titleLayout: ConstraintLayout
    abstract val constraintLayout: ConstraintLayout
    abstract val number: TextView
    abstract val underline: View

}
