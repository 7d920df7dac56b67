/*
 * Looks up each row view of the search result layout once, when the holder is built, so
 * SearchItemAdapter can bind through these fields without repeated lookups.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class SearchItemViewHolder(rootView: ConstraintLayout) : RecyclerView.ViewHolder(rootView) {
    /**
     * Every id must be present in the inflated layout. A missing id gives null to a non-null
     * property, and construction fails.
     */
    val image: ImageView = itemView.findViewById(R.id.delegate_search_content_image)
    val title: TextView = itemView.findViewById(R.id.delegate_search_content_title)
    val description: TextView = itemView.findViewById(R.id.delegate_search_content_description)
    val subtitle: TextView = itemView.findViewById(R.id.delegate_search_content_subtitle)
    val container: ConstraintLayout = itemView.findViewById(R.id.delegate_search_content_container)
    val divider: View = itemView.findViewById(R.id.delegate_search_content_divider)
}
