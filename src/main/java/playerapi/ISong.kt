package playerapi

/**
 * What the playback service queues and plays: a song or a movie with its media (the domain's
 * ContentWithMedia, which the renamed copies call app.player3.ApiResponse).
 */
typealias ISong = com.telsano.sydaro.domain.model.ContentWithMedia
