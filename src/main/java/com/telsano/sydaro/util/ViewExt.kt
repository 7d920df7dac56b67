/*
 * Extension functions that attach behavior to Android views: rewriting typed text, smooth
 * scrolling a list, loading images with Glide and reporting seek bar drags. Each helper keeps its
 * state inside its own listener object or closure, so no state is shared between calls. The image
 * loader returns a function that clears the Glide request it started.
 */
package com.telsano.sydaro.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.data.User
import kotlin.math.min

// Rewrites the text through block after each edit (except deletions) and keeps the cursor in place
inline fun EditText.addValidationWatcher(
    crossinline block: String.() -> String
) = addTextChangedListener(object : TextWatcher {
    // isRunning blocks re-entry, because the setText call below fires this watcher again.
    var isDeleting = false
    var isRunning = false
    var selection = 0
    var lastText: String = ""
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // A deletion is when more characters are removed than added; for example, backspace gives
        // count 1 and after 0.
        isDeleting = count > after
        if (! isRunning) {
            // The cursor goes to the end of the inserted text; for example, typing 2 characters at
            // 5 gives 7. This is skipped during the watcher's own setText, so the user's position
            // is kept.
            selection = if (isDeleting) start+count else start+after
        }
    }
    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        // block runs before the guards, so it is called on every change, including deletions and
        // re-entrant calls.
        val validatedText = text.block()
        if (isRunning) {
            return
        }
        if (isDeleting || editable == null) {
            return
        }
        isRunning = true
        if (validatedText != lastText || validatedText != text) {
            lastText = validatedText
            // The cursor shifts by how much block grew or shrank the text; for example, "1234"
            // becoming "12-34" moves it from 4 to 5.
            val difference = validatedText.length - text.length
            selection += difference
            if (validatedText != text) {
                setText(lastText)
                // The cursor is clamped to the new length, so a rewrite that shortens the text
                // cannot put it past the end.
                setSelection(min(selection, lastText.length))
            }
        }
        isRunning = false
    }
})

inline fun RecyclerView.smoothScroll(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = object: LinearSmoothScroller(context) {
        // The same snapMode applies to both axes.
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference() = snapMode
    }
    smoothScroller.targetPosition = position
    // Nothing happens when no layout manager is attached.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun User?.loadAvatarComponent(imageView: ImageView, textView: TextView) {
    // A null user or avatar leaves both views unchanged.
    this?.avatar?.apply {
        if (image.isNullOrEmpty()) {
            textView.text = initials
        }
        else {
            GlideApp.with(imageView)
                .load(this.image)
                .circleCrop()
                .into(imageView)
        }
    }
}


// Returns a function that clears the started Glide request
inline fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholder: Int = R.drawable.ic_log_jovenp,
    withPlaceHolder: Boolean = true
): () -> Unit {
    if (url == null) {
        // With no URL, the placeholder is shown at once and the returned function does nothing.
        setImageDrawable(ResourcesCompat.getDrawable(resources, placeholder, null))
        return {  }
    }

    // error(placeholder) is always applied; the loading placeholder is applied only when
    // withPlaceHolder is true.
    val request = with(GlideApp.with(context).load(url).error(placeholder)) {
        if (withPlaceHolder) {
            placeholder(placeholder)
        }
        else this
    }.diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .into(this).request

    return {
        request?.clear()
    }
}

fun ImageView.setImage(@DrawableRes res: Int) {
    setImageDrawable(ResourcesCompat.getDrawable(resources, res, null))
}

inline fun AppCompatSeekBar.setOnSeek(crossinline onStartTrackingTouch: () -> Unit, crossinline onStopTrackingTouch: (progress: Int) -> Unit) {
    // The listener captures this value, so the last user-driven value lasts until the touch ends.
    var progress = 0
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekbar: SeekBar?, progressValue: Int, fromuser: Boolean) {
            // Programmatic changes are ignored, so onStopTrackingTouch gets the last value the
            // user set, or 0 if the user never moved it.
            if (fromuser) {
                progress = progressValue
            }
        }

        override fun onStartTrackingTouch(seekbar: SeekBar?) {
            onStartTrackingTouch()
        }

        override fun onStopTrackingTouch(seekbar: SeekBar?) {
            onStopTrackingTouch(progress)
        }

    })
}
