/*
 * Shows the rows of a suggestion cursor as single-line dropdown items under a SearchView. Each
 * row's text comes from the cursor's second column, and tapping a row submits that text as the
 * search query.
 */
package app.search

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter

class SearchSuggestionAdapter(
    context: Context?,
    cursor: Cursor?,
    private val searchView: SearchView,
) : CursorAdapter(context, cursor, false) {
    override fun newView(
        context: Context?,
        cursor: Cursor?,
        group: ViewGroup?,
    ): View {
        // Passing the parent with attachToRoot false gives the row its layout params; the adapter
        // attaches the view itself.
        val view =
            LayoutInflater
                .from(context)
                .inflate(
                    android.R.layout.simple_dropdown_item_1line,
                    group,
                    false,
                )

        return view
    }

    override fun bindView(
        view: View?,
        context: Context?,
        cursor: Cursor?,
    ) {
        // Column index 1 is read by position, so the cursor must put the suggestion text second; a
        // null cursor leaves the row text null.
        val text =
            cursor?.getString(
                1,
            )

        val textView =
            view?.findViewById<TextView?>(
                android.R.id.text1,
            )

        textView?.text = text

        // The second argument true submits the query right away instead of only filling the search
        // box.
        view?.setOnClickListener {
            searchView.setQuery(textView?.text, true)
        }
    }

    /**
     * For example, a cursor with 10 rows yields 3 and a null cursor yields 0.
     */
    override fun getCount(): Int {
        // At most three suggestions are shown
        return minOf(
            cursor?.count ?: 0,
            3,
        )
    }
}
