package app.session

// The renamed app/session/SessionRepository.kt stays out of the build; the readable legacy copy
// (com.telsano.sydaro.data.source.UserRepository) is the fuller one.

/** Logged user, credentials and account calls of the legacy data layer. */
typealias SessionRepository = com.telsano.sydaro.data.source.UserRepository
