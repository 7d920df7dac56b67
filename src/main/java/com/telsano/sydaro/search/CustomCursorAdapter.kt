/*
 * Shows rows of a suggestion cursor as plain one-line items under a SearchView. newView inflates
 * the platform layout, bindView fills it from the cursor, and tapping an item puts its text back
 * into the SearchView and submits it as the query.
 */
package com.telsano.sydaro.search

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter

import kotlin.math.min

class CustomCursorAdapter(context: Context?,cursor: Cursor?, private val searchView: SearchView) : CursorAdapter(context, cursor, false) {
    // Shows at most three suggestions
    override fun getCount(): Int =min(cursor?.count?:0, 3)

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        // Column index 1 is read, so the cursor must have at least two columns; a null cursor
        // leaves the item text null.
        val suggestion=cursor?.getString(1)
        val textView=view?.findViewById<TextView>(android.R.id.text1)
        textView?.text=suggestion
        view?.setOnClickListener { searchView.setQuery(textView?.text,true) }
    }

}
