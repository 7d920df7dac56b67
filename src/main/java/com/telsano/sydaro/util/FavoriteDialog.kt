/*
 * A custom view that inflates the favorite layout into itself and exposes its episode, channel and
 * close controls. Tapping an option passes a key to onOptionClick, and the option's checked state
 * becomes the Boolean the callback returns. With no callback, the option stays unchecked. The
 * close button gets no listener here.
 */
package com.telsano.sydaro.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R

class FavoriteDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    onOptionClick: ((String) -> Boolean)? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val view: View

    val favEpisodeButton: CheckedTextView
    val favChannelButton: CheckedTextView
    val closeButton: ImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's views become children of this view.
        view = inflater.inflate(R.layout.favorite_layout, this, true)

        // Construction throws if the layout lacks any of these ids.
        favEpisodeButton = view.findViewById<CheckedTextView>(R.id.episode_check)!!
        favChannelButton = view.findViewById<CheckedTextView>(R.id.channel_check)!!
        closeButton = view.findViewById<ImageView>(R.id.close_button)!!

        favEpisodeButton.setOnClickListener {
            favEpisodeButton.isChecked = onOptionClick?.invoke(Constants.FAV_EPISODE) ?: false
        }

        favChannelButton.setOnClickListener {
            // The channel option sends "program", the same value as FAV_PROGRAM.
            favChannelButton.isChecked = onOptionClick?.invoke(Constants.PROGRAM_ARGUMENT_VALUE) ?: false
        }
    }
}
