/*
 * Builds the favorite dialog view: it inflates its layout into this ConstraintLayout, looks up the
 * episode, channel and close controls, and hooks the episode and channel buttons to
 * LoadProgramContinuation with the given listener, told apart by 0 and 1.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class FavoriteDialogLayout(
    context: Context,
    listener: FavoriteDialogListener
) : ConstraintLayout(context, null, 0) {
    val view: View
    val favEpisodeButton: CheckedTextView

    val favChannelButton: CheckedTextView

    val closeButton: ImageView

    init {
        val systemService = context.getSystemService("layout_inflater") as LayoutInflater
        // Passing true attaches the inflated views to this layout, so inflate returns this layout
        // and the findViewById lookups search its children.
        val inflate = systemService.inflate(2131558487, this, true)
        this.view = inflate
        this.favEpisodeButton = view.findViewById(2131362110)
        this.favChannelButton = view.findViewById(2131361977)
        this.closeButton = view.findViewById(2131361987)
        this.favEpisodeButton.setOnClickListener(
            LoadProgramContinuation(
                this,
                listener,
                0
            )
        )
        this.favChannelButton.setOnClickListener(
            LoadProgramContinuation(
                this,
                listener,
                1
            )
        )
    }
}
