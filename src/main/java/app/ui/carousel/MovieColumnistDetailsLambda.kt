/*
 * Draws one movie of the columnist details carousel; the index is read but not used. It skips when
 * the movie is marked unchanged and the composer is skipping. Otherwise it keeps one click action
 * for the current onClick and movie in the composer's memory and renders
 * carouselMovieItemColumnistDetails with it.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Movie

/** Item content for the columnist details movie carousel (used in CarouselMovie). */
class MovieColumnistDetailsLambda(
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
        // With bit 64 set the movie is compared by instance, otherwise through changed; the result
        // sets 32 for changed or 16 for unchanged.
        if ((i and 48) == 0) {
            i = i or if (
                if ((i and 64) == 0) {
                    composer.changed(movie)
                } else {
                    composer.changedInstance(movie)
                }
            ) 32 else 16
        }
        if ((i and 145) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return@run
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1905715014,
                i,
                -1,
                "com.example.videoapp.ui.component.CarouselMovieColumnistDetails.<anonymous> (CarouselMovie.kt:105)"
            )
        }
        composer.startReplaceGroup(-1633490746)
        val onClick = onClick
        // The stored action is replaced only when onClick or the movie changed, or when nothing
        // was stored yet, so recompositions keep the same action object.
        val changed = composer.changed(onClick) or
            ((i and 112) == 32 || ((i and 64) != 0 && composer.changedInstance(movie)))
        var value = composer.rememberedValue()
        if (changed || value == Composer.Empty) {
            value = MovieClickLambda(onClick, movie, 4)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // The movie's slot bits move down into the first slot and 3080 is added; for example, i =
        // 16 gives 2 or 3080 = 3082.
        carouselMovieItemColumnistDetails(
            movie,
            value as Function0<Unit>,
            options,
            Modifier,
            composer,
            ((i shr 3) and 14) or 3080
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
