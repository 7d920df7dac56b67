/*
 * Composes one movie card of a program-details carousel when called with an index (never read),
 * the movie, the Composer and a change mask. It decides whether to skip, remembers a click handler
 * bound to the movie and onClick, and hands both to carouselMovieItemProgramDetails.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

internal class CarouselMovieDetailsLambda(val onClick: (Movie) -> Unit, val style: CardStyle) :
    (Int, Movie, Composer, Int) -> Unit {

    override fun invoke(index: Int, movie: Movie, composer: Composer, changed: Int) {
        var dirty = changed
        // If neither 0x30 bit is set, the composer compares the movie, by equality when 0x40 is
        // clear and by instance otherwise, and records 32 for changed or 16 for same: changed = 0
        // and an unchanged movie give dirty = 16.
        if (dirty and 0x30 == 0) {
            val movieChanged = if (dirty and 0x40 == 0) composer.changed(movie) else composer.changedInstance(movie)
            dirty = dirty or if (movieChanged) 32 else 16
        }
        // A skip needs bits 16 and 128 set with bit 1 clear: dirty = 144 skips on a skipping
        // composer, while dirty = 16 masks to 16 and composes.
        if (dirty and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2092336182, dirty, -1,
                    "com.telsano.sydaro.ui.component.CarouselMovieProgramDetails.<anonymous> (CarouselMovie.kt:133)"
                )
            }
            composer.startReplaceGroup(-1633490746)
            val onClickChanged = composer.changed(onClick)
            val invalid =
                (dirty and 0x70 == 32 || dirty and 0x40 != 0 && composer.changedInstance(movie)) or onClickChanged
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = MovieClickLambda(onClick, movie, 7)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onItemClick = remembered as () -> Unit
            composer.endReplaceGroup()

            carouselMovieItemProgramDetails(
                movie, onItemClick, style, Modifier, composer, 0xc08 or ((dirty shr 3) and 0xe)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
