package app.content

// The renamed app/content copies of the legacy account service stay out of the build; the
// readable com.telsano.sydaro.data.source.remote copies are the fuller ones.

/** Account/auth calls of the legacy user service (login, register, favorites, token renewal). */
typealias AuthRepository = com.telsano.sydaro.data.source.remote.UserRemoteDataSource

/** Retrofit interface of the legacy user service. */
typealias SydaroApi = com.telsano.sydaro.data.source.remote.UserNetworkService

/** OkHttp interceptor logging each request of the legacy services. */
typealias LoggingInterceptor = com.telsano.sydaro.data.source.remote.LoggingInterceptor
