package com.telsano.sydaro.data.source.remote

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs only the URL and never reads or alters the request or response, so the chain proceeds
 * unchanged.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The query string is left out because it can carry tokens and e-mail addresses
        Timber.tag("Request Begin").d(chain.request().url.newBuilder().query(null).build().toString())
        return chain.proceed(chain.request())
    }
}
