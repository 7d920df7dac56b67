/*
 * OkHttp interceptor that logs a request start and notifies RequestTracker before passing the
 * request on unchanged.
 */
package app.content

import app.auth.RequestTracker
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor { override fun intercept(chain: Interceptor.Chain): Response { val request = chain.request(); val url = request.url().toString(); Analytics2.log("Request Begin"); RequestTracker.onRequest(); return chain.proceed(request) } }
