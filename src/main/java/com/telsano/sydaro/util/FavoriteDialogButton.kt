package com.telsano.sydaro.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.telsano.sydaro.R
import app.dialog2.AvatarDialog
import app.ui2.FavoriteDialogLayout
import app.ui2.FavoriteDialogListener
import handlers.ImageType
import callbacks.ClickHandler

/**
 * Image button that opens a full-screen favorites dialog when tapped. The dialog and its layout
 * are built once in init and reused on every tap.
 */
class FavoriteDialogButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    onOptionClick: ClickHandler? = null
) :
    AppCompatImageView(context, attrs, DEFAULT_FLAG) {

    companion object {
        /**
         * Passed as defStyleAttr. 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }

    val dialog: AvatarDialog
    val favoriteLayout: FavoriteDialogLayout
    /**
     * Only showFavoriteIcon sets this, so it stays false until the icon has been set at least
     * once.
     */
    var hasCheckedOnce: Boolean = false
    var onOptionClick: ClickHandler? = null

    init {
        this.onOptionClick = onOptionClick
        this.favoriteLayout = FavoriteDialogLayout(
            context, FavoriteDialogListener(
                this, 0
            )
        )
        this.favoriteLayout.findViewById<View?>(R.id.fav_episodes_checkbox)
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        builder.setView(this.favoriteLayout)
        val dialog: AlertDialog = builder.create()
        this.dialog = AvatarDialog(dialog, context, null)
        val dialogListener = FavoriteDialogListener(this, 1)
        this.favoriteLayout.closeButton.setOnClickListener(ImageType(this, 9))
        // The layout's listener was created with 0 and this one with 1. The close button uses 9
        // and the button itself uses 10.
        setOnClickListener(ImageType(dialogListener, 10))
    }

    fun showFavoriteIcon(isFavorite: Boolean) {
        this.hasCheckedOnce = true
        this.setImageResource(if (isFavorite) R.drawable.vector_remove_favorite_24 else R.drawable.vector_add_favorite_24)
    }

    fun setChannelCheckBoxText(type: String) {
        this.favoriteLayout.favChannelButton.text =
            if (type.equals("columnist")) this.getResources()
                .getString(
                    R.string.colunistas
                ) else this.getResources().getString(R.string.shows_analytics)
    }


}
