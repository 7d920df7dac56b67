/*
 * Renders one card of the popular movie carousel and passes the item index on to
 * carouselMovieItemPopularMovie, together with the movie and a remembered click action. Both the
 * index and the movie count for skipping. The action is rebuilt only when onClick or the movie
 * changes.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

/** Item content for the popular movie (ranking) carousel (used in CarouselMovie). */
class PopularMovieLambda(
    val onClick: (Any?) -> Any?,
    val options: CardStyle
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Unit = run {
        val changed = (p1 as Number).toInt()
        val movie = p2 as Movie
        val composer = p3 as Composer
        var i = (p4 as Number).toInt()
        if ((i and 6) == 0) {
            // The index is tracked in bits 1–3, so a movie that moves to another position is
            // redrawn with its new index.
            i = i or if (composer.changed(changed)) 4 else 2
        }
        if ((i and 48) == 0) {
            i = i or if (
                if ((i and 64) == 0) {
                    composer.changed(movie)
                } else {
                    composer.changedInstance(movie)
                }
            ) 32 else 16
        }
        // Skipping needs the index and the movie both marked unchanged, the 128 bit set and bit 1
        // clear, and a composer that is skipping.
        if ((i and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return@run
        }
        if (isTraceInProgress()) {
            traceEventStart(
                32193455,
                i,
                -1,
                "com.example.videoapp.ui.component.CarouselMoviePopularMovie.<anonymous> (CarouselMovie.kt:76)"
            )
        }
        composer.startReplaceGroup(-1633490746)
        val outer = onClick
        val changed2 = composer.changed(outer) or
            ((i and 112) == 32 || ((i and 64) != 0 && composer.changedInstance(movie)))
        var value = composer.rememberedValue()
        if (changed2 || value == Composer.Empty) {
            value = MovieClickLambda(outer, movie, 6)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // Besides moving the movie's bits down into the first slot, the index's slot bits are
        // shifted left by 6 into the bits kept by mask 896, where the third argument's slot lies;
        // for example, i = 36 gives 4 or 24584 or 256 = 24844.
        carouselMovieItemPopularMovie(
            movie,
            value as Function0<Unit>,
            changed,
            options,
            Modifier,
            composer,
            ((i shr 3) and 14) or 24584 or ((i shl 6) and 896)
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
