/*
 * Lets a SwitchLambda serve as an OkHttp Interceptor whose result must be a Response.
 */
package app.data

import app.lambda.SwitchLambda
import okhttp3.Interceptor
import okhttp3.Response

internal class HandlerInterceptor(private val handler: SwitchLambda) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = handler.invoke(chain) as Response
}
