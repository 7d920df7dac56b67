/*
 * Renders one card of the landscape movie carousel from the four item arguments and discards the
 * index. Unless the movie is marked unchanged and the composer is skipping, it takes a remembered
 * click action for the movie, recreating it only if onClick or the movie changed. It passes that
 * action, with options and a plain Modifier, to carouselMovieItemLandscape.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

/** Item content for the landscape movie carousel (used in CarouselMovie). */
class MovieLandscapeLambda(
    val onClick: (Any?) -> Any?,
    val options: CardStyle
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Unit = run {
        (p1 as Number).toInt()
        val movie = p2 as Movie
        val composer = p3 as Composer
        var i = (p4 as Number).toInt()
        // When the caller has not filled the movie's slot, the composer decides it, by instance
        // comparison if bit 64 is set.
        if ((i and 48) == 0) {
            i = i or if (
                if ((i and 64) == 0) {
                    composer.changed(movie)
                } else {
                    composer.changedInstance(movie)
                }
            ) 32 else 16
        }
        // For example, i = 144 allows a skip, while i = 160 (128 or 32) masks to 128, so the card
        // is redrawn because the movie changed.
        if ((i and 145) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return@run
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1533024435,
                i,
                -1,
                "com.example.videoapp.ui.component.CarouselMovieLandscape.<anonymous> (CarouselMovie.kt:48)"
            )
        }
        val companion = Modifier
        composer.startReplaceGroup(-1633490746)
        val onClick = onClick
        val changed = composer.changed(onClick) or
            ((i and 112) == 32 || ((i and 64) != 0 && composer.changedInstance(movie)))
        // On the first composition the slot holds Composer.Empty, which forces the action to be
        // created once.
        var value = composer.rememberedValue()
        if (changed || value == Composer.Empty) {
            value = MovieClickLambda(onClick, movie, 5)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // For example, i = 32 gives (32 shr 3) and 14 = 4, so the callee gets 4 or 3080 = 3084.
        carouselMovieItemLandscape(
            movie,
            value as Function0<Unit>,
            options,
            companion,
            composer,
            ((i shr 3) and 14) or 3080
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
