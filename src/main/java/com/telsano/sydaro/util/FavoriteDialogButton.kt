package com.telsano.sydaro.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.dialog.CustomAlertDialog
import com.telsano.sydaro.util.FavoriteDialog as FavoriteDialogLayout
import app.ui2.FavoriteDialogListener

/**
 * Image button that opens a full-screen favorites dialog when tapped. The dialog and its layout
 * are built once in init and reused on every tap.
 */
class FavoriteDialogButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    onOptionClick: ((String) -> Boolean)? = null
) :
    AppCompatImageView(context, attrs, DEFAULT_FLAG) {

    companion object {
        /**
         * Passed as defStyleAttr. 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }

    val dialog: CustomAlertDialog
    val favoriteLayout: FavoriteDialogLayout
    /**
     * Only updateFavoriteButton sets this, so it stays false until the icon has been set at least
     * once.
     */
    var hasCheckedOnce: Boolean = false
    var onOptionClick: ((String) -> Boolean)? = null

    init {
        this.onOptionClick = onOptionClick
        contentDescription = context.getString(R.string.favorite_button)
        // An option tap answers with onOptionClick's result, or false when none is set.
        val optionListener = FavoriteDialogListener(this, 0)
        this.favoriteLayout = FavoriteDialogLayout(
            context, onOptionClick = { type -> optionListener(type) as Boolean }
        )
        this.favoriteLayout.findViewById<View?>(R.id.episode_check)
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        builder.setView(this.favoriteLayout)
        val dialog: AlertDialog = builder.create()
        this.dialog = CustomAlertDialog(dialog, context, null)
        val dialogListener = FavoriteDialogListener(this, 1)
        // The close button dismisses the dialog; tapping the button itself shows it.
        this.favoriteLayout.closeButton.setOnClickListener { this.dialog.dismiss() }
        setOnClickListener { dialogListener(it) }
    }

    fun updateFavoriteButton(isFavorited: Boolean) {
        this.hasCheckedOnce = true
        this.setImageResource(if (isFavorited) R.drawable.vector_remove_favorite_24 else R.drawable.vector_add_favorite_24)
    }

    /**
     * Ticks the dialog's two options: the channel (program) one and the episode one.
     */
    fun setCheckBoxChecks(isChannelChecked: Boolean, isEpisodeChecked: Boolean) {
        this.favoriteLayout.favChannelButton.isChecked = isChannelChecked
        this.favoriteLayout.favEpisodeButton.isChecked = isEpisodeChecked
    }

    fun setChannelCheckBoxText(type: String) {
        this.favoriteLayout.favChannelButton.text =
            if (type.equals("columnist")) this.getResources()
                .getString(
                    R.string.colunistas
                ) else this.getResources().getString(R.string.shows_analytics)
    }


}
