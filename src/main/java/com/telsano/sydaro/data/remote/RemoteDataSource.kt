package com.telsano.sydaro.data.remote

import com.telsano.sydaro.data.api.API
import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.domain.extension.logException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

interface RemoteDataSource {
    /**
     * Não repassa a exception para o repository, retornando onErrorResponse
     */
    suspend fun <T, A : API> A.request(
        onErrorResponse: T,
        onErrorMetaData: String = onErrorResponse.toString(),
        block: suspend A.() -> T
    ): T = try {
        // The block runs on the IO dispatcher, so callers may invoke this from the main thread.
        withContext(Dispatchers.IO) {
            this@request.block()
        }
    } catch (ex: HttpException) {
        // The error body is read once and capped at 500 characters, so a large HTML error page
        // can't bloat the logged metadata; with no response or body, an empty string is appended
        // instead.
        val body = ex.response()?.errorBody()?.string()?.take(500) ?: ""
        val onErrorMetaData = "%s\n%s".format(onErrorMetaData, body)
        val exception = DataSourceException("Returned default: $onErrorResponse", Throwable(onErrorMetaData, ex))
        exception.logException("RequestError")
        onErrorResponse
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        val exception = DataSourceException("Returned default: $onErrorResponse", Throwable(onErrorMetaData, t))
        exception.logException("RequestError")
        onErrorResponse
    }

    /**
     * Throwing variant: same logging as the fallback overload, but the wrapped exception is
     * rethrown instead of returning a default.
     */
    suspend fun <T, A : API> A.request(
        onErrorMessage: String,
        onErrorMetaData: String = onErrorMessage,
        block: suspend A.() -> T
    ): T = try {
        withContext(Dispatchers.IO) {
            this@request.block()
        }
    } catch (ex: HttpException) {
        val body = ex.response()?.errorBody()?.string()?.take(500) ?: ""
        val onErrorMetaData = "%s\n%s".format(onErrorMetaData, body)
        val exception = DataSourceException(onErrorMessage, Throwable(onErrorMetaData, ex))
        exception.logException("RequestError")
        throw exception
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        // Every non-HTTP failure, including the DataSourceException thrown inside block, is
        // wrapped again here, so callers only ever see DataSourceException with onErrorMessage.
        val exception = DataSourceException(onErrorMessage, Throwable(onErrorMetaData, t))
        exception.logException("RequestError")
        throw exception
    }

}

/**
 * Form of the fallback overload used by the legacy content service: the service is passed in,
 * [default] is returned on failure and [details] names the call in the error log.
 */
suspend fun <T, A : API> RemoteDataSource.request(
    service: A,
    default: T,
    details: String = default.toString(),
    function: suspend (A) -> T
): T = service.request(onErrorResponse = default, onErrorMetaData = details) { function(this) }

/**
 * Form of the throwing overload used by the legacy content service: [onErrorMessage] is the
 * message of the rethrown exception and [details] names the call.
 */
suspend fun <T, A : API> RemoteDataSource.request(
    service: A,
    details: String,
    onErrorMessage: String,
    block: suspend A.() -> T
): T = service.request(onErrorMessage = onErrorMessage, onErrorMetaData = "$onErrorMessage | $details", block = block)
