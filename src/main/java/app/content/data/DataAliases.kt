package app.content.data

// The renamed app/content/data repositories stay out of the build; the readable
// com.telsano.sydaro.data.repository copies are the fuller ones.

/** Content catalogue repository (home channels, carousels, programs, podcasts, EPG...). */
typealias ContentRepository = com.telsano.sydaro.data.repository.ContentRepositoryImpl

/** User/media repository (check version, keep watching, media sources, payments...). */
typealias RemoteContentRepository = com.telsano.sydaro.data.repository.UserRepositoryImpl

/** User location and geo availability of channels. */
typealias UserLocationRepository = com.telsano.sydaro.data.repository.UserLocationRepositoryImpl
