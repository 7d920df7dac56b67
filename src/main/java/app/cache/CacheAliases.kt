package app.cache

/** The user/media repository contract, as the renamed app.* code names it. */
typealias CacheStore = com.telsano.sydaro.domain.repository.UserRepository
