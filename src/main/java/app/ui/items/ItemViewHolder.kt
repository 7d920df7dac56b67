/*
 * Looks up the four child views of a content row once by id, when the holder is created, so that
 * each bind can reuse them without searching the layout again.
 */
package app.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R

class ItemViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    val titleView: TextView = itemView.findViewById(R.id.titleView)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitleView)
    val badge: View = itemView.findViewById(R.id.badge)
}
