/*
 * Composes one movie card of a highlight carousel: from the change mask and the composer it
 * decides whether to skip, then remembers a MovieClickLambda built from onClick, the movie and 8,
 * and passes it with the movie and style to carouselMovieItemProgramHighlight.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

internal class CarouselMovieHighlightLambda(val onClick: (Movie) -> Unit, val style: CardStyle) :
    (Int, Movie, Composer, Int) -> Unit {

    override fun invoke(index: Int, movie: Movie, composer: Composer, changed: Int) {
        var dirty = changed
        if (dirty and 0x30 == 0) {
            val movieChanged = if (dirty and 0x40 == 0) composer.changed(movie) else composer.changedInstance(movie)
            dirty = dirty or if (movieChanged) 32 else 16
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    202973708, dirty, -1,
                    "com.telsano.sydaro.ui.component.CarouselMovieProgramHighlight.<anonymous>.<anonymous> (CarouselMovie.kt:191)"
                )
            }
            // Remembering happens inside its own replace group, which endReplaceGroup closes
            // before the card is composed so the slot table stays balanced.
            composer.startReplaceGroup(-1633490746)
            val onClickChanged = composer.changed(onClick)
            // A new handler is built only when the movie is flagged changed, onClick changed, or
            // nothing has been remembered yet; otherwise the card gets the same instance on each
            // pass.
            val invalid =
                (dirty and 0x70 == 32 || dirty and 0x40 != 0 && composer.changedInstance(movie)) or onClickChanged
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = MovieClickLambda(onClick, movie, 8)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onItemClick = remembered as () -> Unit
            composer.endReplaceGroup()

            carouselMovieItemProgramHighlight(
                movie, onItemClick, style, Modifier, composer, 0xc08 or ((dirty shr 3) and 0xe)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
