package media

/**
 * The service MyApplication binds and keeps as `playbackService`: the domain playback service,
 * whatever its player types (PlaybackControlImpl casts it to the ExoPlayer-typed one).
 */
typealias PlaybackService = com.telsano.sydaro.domain.model.player.PlaybackService<*, *>
