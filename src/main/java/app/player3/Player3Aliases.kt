package app.player3

// The renamed playback files name the playback service's controller-facing side
// app.player3.PlaybackCallbacks; it is the playerapi interface PlaybackServiceImpl implements.

/** What the running playback service offers its controller (listeners, release). */
typealias PlaybackCallbacks = playerapi.PlaybackCallbacks

/**
 * Content that carries a playable media (a song or a movie): the renamed copies call the
 * domain's ContentWithMedia ApiResponse (app/player3/ApiResponse.kt stays out of the build).
 */
typealias ApiResponse = com.telsano.sydaro.domain.model.ContentWithMedia
