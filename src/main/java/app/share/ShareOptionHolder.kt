/*
 * Holds one share-option row and the inner container that ShareOptionsAdapter fills with a button.
 */
package app.share

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telsano.sydaro.R

class ShareOptionHolder (layout: LinearLayout) : RecyclerView.ViewHolder(layout) {

    val container: LinearLayout = layout.findViewById(R.id.shareOptionContainer)

}
