/*
 * Shows categories and their children as one flat RecyclerView list, styling each row by whether
 * its Link has children. Rows with no children count as headers and are the only ones given a
 * click listener, which carries this adapter and the row's Link.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R
import listeners.ViewClickListener
import app.model.Link

class CategoryAdapter(
    val categories: List<Link>,
    val listener: CategoriesConsumer

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each category is followed by its direct children: A(children a1, a2) and B(no children) give
     * A, a1, a2, B; grandchildren are not added.
     */
    val items = ArrayList<Link>().apply {
        categories.forEach { category ->
            add(category)
            addAll(category.children)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false) as LinearLayout
        // Holders are marked not recyclable, so RecyclerView does not reuse them for other
        // positions.
        return CategoryViewHolder(view).apply { setIsRecyclable(false) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CategoryViewHolder
        holder.setIsRecyclable(false)
        val item = items[position]
        // A Link with no children is styled as a header with 16sp orange text; the others get 18sp
        // white text.
        val isHeader = item.children.isEmpty()
        val title = item.title
        holder.title.setText(title)
        holder.title.setTextSize(if (isHeader) 16f else 18f)
        holder.title.setTextColor(
            if (isHeader) ContextCompat.getColor(holder.itemView.context, R.color.orange_primary) else ContextCompat.getColor(holder.itemView.context, android.R.color.white)
        )
        // Since holders are never reused, a non-header row cannot keep a listener set for a
        // header.
        if (isHeader) {
            holder.itemView.setOnClickListener(ViewClickListener(this, item, 8))
        }
    }

    override fun getItemCount(): Int = items.size
}
