/*
 * Wraps each UserAPI call in api.request, passing a failure message and, for calls that take an
 * argument, that argument as context. Responses carrying content or contents fields are unwrapped
 * with !!, so a missing field throws inside the request block instead of returning null.
 */
package com.telsano.sydaro.data.remote

import com.telsano.sydaro.data.api.UserAPI
import com.telsano.sydaro.data.model.CheckVersionResponse
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.model.MovieViewRegisterBody
import com.telsano.sydaro.data.model.ProgramViewRegisterBody
import com.telsano.sydaro.data.model.SignedUrlBody
import com.telsano.sydaro.data.model.ViewCountParameterBody

class UserRemoteDataSource(private val api: UserAPI) : RemoteDataSource {
    suspend fun checkVersion(version: String): CheckVersionResponse =
        api.request("Couldn't get check version", version) { this.checkVersion(version).content!! }

    suspend fun getKeepWatching(): List<ContentSource> =
        api.request("Couldn't get keep watching contents") { this.getKeepWatching().contents!! }

    suspend fun getMediaSource(pid: String): ContentSource =
        api.request("Couldn't get media source", pid) { this.getMediaSource(pid).content!! }

    /**
     * Only this call passes a value, an empty list, ahead of the message, and its type matches the
     * List result.
     */
    suspend fun getPayments(): List<ContentSource> =
        api.request(listOf(), "Couldn't get payments") { this.getPayments().contents!! }

    /**
     * The signed URL response is returned as is, with no content field to unwrap.
     */
    suspend fun getMediaSourceSigned(source: String): ContentSource =
        api.request("Couldn't get media source signed", source) { this.getSignedUrl(SignedUrlBody(source)) }

    suspend fun registerMovieVisualization(moviePid: String): Unit =
        api.request("Couldn't register movie visualization", moviePid) {
            this.registerMovieVisualization(MovieViewRegisterBody(2, moviePid))
        }

    suspend fun registerProgramVisualization(channelPid: String): Unit =
        api.request("Couldn't register program visualization", channelPid) {
            this.registerProgramVisualization(ProgramViewRegisterBody(2, channelPid))
        }

    /**
     * Either pid may be null; a Kotlin string template renders null as "null", so the context
     * reads "null | m1" when only movie m1 is given.
     */
    suspend fun registerViewCount(channelPid: String?, moviePid: String?): Unit =
        api.request("Couldn't register visualization", "${channelPid} | ${moviePid}") {
            this.registerViewCount(ViewCountParameterBody(2, channelPid, moviePid))
        }

    suspend fun removeCurrentUser(): Unit =
        api.request("Couldn't remove user account") { this.removeCurrentUser() }
}
