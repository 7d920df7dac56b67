/*
 * Shows FAQ categories and their entries as one flat list. At construction, separateViews flattens
 * the input once. Each category is followed by its direct children, so [A(a1, a2), B()] becomes
 * [A, a1, a2, B]. Rows with children are styled as headers, 18sp and white, and get no click
 * listener. Rows without children are 16sp and gray, and forward clicks to onClick. The list stays
 * fixed for the adapter's lifetime.
 */
package com.telsano.sydaro.user.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Link

class HelpRecyclerAdapter(
    private val categories: List<Link>,
    val onClick: ((Link) -> Unit)? = null
) : RecyclerView.Adapter<HelpRecyclerAdapter.MyViewHolder>() {

    inner class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val faqText: TextView = view.findViewById(R.id.faq_category)
    }

    private lateinit var itens: List<Link>

    /**
     * Must run before getItemCount is called, because itens is lateinit.
     */
    init {
        separateViews()
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false) as LinearLayout).apply {
            // Rows are never reused, so a listener set on a leaf row can never remain on a header
            // row bound later.
            setIsRecyclable(false)
        }
    }

    private fun separateViews() {
        val array = arrayListOf<Link>()
        categories.forEach {
            array.add(it)

            // Only one level is flattened; children of children are not added.
            it.children.forEach {
                array.add(it)
            }
        }

        itens = array
    }

    override fun getItemCount(): Int {
        return itens.size
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, pos: Int) {
        viewHolder.setIsRecyclable(false)

        val item = itens[pos]

        // A category with no children counts as a leaf, so it is drawn small and gray and can be
        // clicked.
        val isParent: Boolean = item.children.isNotEmpty()

        viewHolder.faqText.text = item.title
        viewHolder.faqText.textSize = if (isParent) 18f else 16f
        val color: Int = if (isParent) {
            ContextCompat.getColor(viewHolder.itemView.context, android.R.color.white)
        } else {
            ContextCompat.getColor(viewHolder.itemView.context, R.color.colorGrayPrimary)
        }
        viewHolder.faqText.setTextColor(color)

        if (!isParent) {
            viewHolder.itemView.setOnClickListener {
                onClick?.invoke(item)
            }
        }
    }
}
