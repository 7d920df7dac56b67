/*
 * Works as a callback that writes into the shared MutableState chosen by kind: 0 clears it to null
 * on a load error, 1 stores BitmapPair(null, null) once a drawable arrives, and any other kind
 * stores the given pair, or BitmapPair(null, null) for null.
 */
package app.navigation

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import app.config.BitmapPair
import coil3.compose.AsyncImagePainter

class ImageStateUpdater(val state: MutableState<BitmapPair?>, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (this.kind) {
            0 -> {
                // The cast throws unless o is an Error state.
                val error = o as AsyncImagePainter.State.Error
                this.state.value = null
                return Unit
            }
            1 -> {
                val drawable = o as Drawable?
                this.state.value = BitmapPair(null, null)
                return Unit
            }
            else -> {
                var bitmapPair = o as BitmapPair?
                if (bitmapPair == null) {
                    bitmapPair = BitmapPair(null, null)
                }
                this.state.value = bitmapPair
                return Unit
            }
        }
    }
}
