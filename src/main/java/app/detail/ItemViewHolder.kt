/*
 * Holds one card's container and poster views, looked up once per holder so that each bind skips
 * repeated findViewById calls.
 */
package app.detail

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: ConstraintLayout = itemView.findViewById(R.id.demo01)
    val poster: ImageView = itemView.findViewById(R.id.recentPoster)
}
