/*
 * Provides ImageView and text-field helpers: attaching a formatting watcher, picking a view height
 * with fallbacks, and loading an image from a URL or a default drawable. getDisplayedHeight is the
 * shared height source, and getHeightOrDp and getHeightFor16by9 differ only in the fallback used
 * when it returns null.
 */
package app.ui2

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.click.ClickLambda
import app.location.GlideRequests
import app.lambda.SnackbarDismissAdapter
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.bindTextFormatter(formatter: (String) -> String) {
    // Each call adds another watcher, so binding twice formats the text twice on every change.
    addTextChangedListener(FormattingTextWatcher(formatter, this))
}

fun ImageView.getHeightOrDp(fallbackDp: Int): Int {
    val displayedHeight = getDisplayedHeight(this)
    if (displayedHeight == null) {
        val density = context.resources.displayMetrics.density
        // Converts dp to px, so 48 dp at density 2.0 gives 96 px, with any fraction truncated.
        return (fallbackDp * density).toInt()
    }
    return displayedHeight
}

fun getDisplayedHeight(imageView: ImageView): Int? {
    // Checks the laid-out height, then the measured height, then the layout param. MATCH_PARENT
    // and WRAP_CONTENT are negative, so they fall through to null. layoutParams must be set when
    // both sizes are zero.
    return (if (imageView.height > 0) {
        imageView.height
    } else if (imageView.measuredHeight > 0) {
        imageView.measuredHeight
    } else if (imageView.layoutParams.height > 0) {
        imageView.layoutParams.height
    } else {
        null
    })
}


fun ImageView.getHeightFor16by9(): Int {
    val displayedHeight = getDisplayedHeight(this)
    if (displayedHeight == null) {
        // Uses the screen width, not the view's: a screen 1080 px wide gives 1080 × 0.5625 =
        // 607.5, truncated to 607.
        val screenWidth = resources.displayMetrics.widthPixels
        val n16by9 = 9f / 16f
        return (screenWidth * n16by9).toInt()
    }
    return displayedHeight
}


fun ImageView.loadImage(
    imageUrl: String?,
    defaultsMask: Int
): () -> Unit {
    // Bit 2 of the mask selects the default placeholder drawable
    val resId = if ((defaultsMask and 2) != 0) 2131231111 else 2097348610
    // A null URL sets the default drawable directly without Glide; both branches return a callback
    // object to the caller.
    return if (imageUrl == null) {
        setImageDrawableRes(resId)
        ClickLambda(10)
    } else {
        val glide = Glide.with(context) as GlideRequests
        val builder = glide.load(imageUrl)
        val builder2 = builder.g(resId)
        val builder3 = builder2.r(resId)
        val builder4 = builder3.Q(g0.k.b)
        val builder5 = builder4.O()
        // The request started by into is wrapped in the object that is returned.
        val request = builder5.into(this).request
        SnackbarDismissAdapter(request, 18)
    }
}


fun ImageView.setImageDrawableRes(resId: Int) {
    val drawable = ResourcesCompat.getDrawable(resources, resId, null)
    setImageDrawable(drawable)
}
