/*
 * Holds the title TextView of one inflated category row so the adapter can set its text and style.
 */
package app.help

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CategoryViewHolder(
    binding: LinearLayout
) : RecyclerView.ViewHolder(binding) {
    public val title: TextView = binding.findViewById(2131362181)
}
