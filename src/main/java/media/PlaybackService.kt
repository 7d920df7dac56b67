package media

/**
 * The service MyApplication binds and keeps as `playbackService`: the domain playback service,
 * whatever its player types (PlaybackControlImpl casts it to the ExoPlayer-typed one).
 */
typealias PlaybackService = com.telsano.sydaro.domain.model.player.PlaybackService<*, *>

/**
 * MyApplication calls this with false when the process ends, before stopping the service. The
 * domain service has no media session of its own to deactivate; an inactive service is one whose
 * player is released, so false releases it and true leaves it as it is.
 */
fun PlaybackService.setActive(active: Boolean) {
    if (!active) release()
}
