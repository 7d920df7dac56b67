package app.api

/**
 * A queued item of the playback service (song or movie with its media): the renamed copies' name
 * for the domain ContentWithMedia (as app.player3.ApiResponse and playerapi.ISong).
 */
typealias ApiResponse = com.telsano.sydaro.domain.model.ContentWithMedia
