/*
 * Resolves the movie's stream source through the screen's cache store, taking the new source and
 * tokens. If that fails, it keeps the original media, then applies the result to the screen on the
 * main dispatcher.
 */
package app.live.channel

import app.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePlayerScreen(
    screen: PlayerScreenModel,
    movie: Movie,
    onClick: ClickHandler,
) {
    val resolvedMedia = runCatching {
        val streamBefore = screen.cacheStore.resolveSource(movie.media.source)
        movie.media.copy(
            source = streamBefore.source,
            tokens = streamBefore.tokens,
        )
    }.onFailure {
        o7.a_2.a.n("PlayerScreen")
        it.message
        f1.x_2.j()
    }.getOrElse {
        movie.media
    }

    withContext(Dispatchers.Main) {
        applyToScreen(onClick, movie, resolvedMedia)
    }
}
