package com.telsano.sydaro.data.remote

import com.telsano.sydaro.data.api.UserAPI
import com.telsano.sydaro.data.model.CheckVersionResponse
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.model.MovieViewRegisterBody
import com.telsano.sydaro.data.model.ProgramViewRegisterBody
import com.telsano.sydaro.data.model.SignedUrlBody
import com.telsano.sydaro.data.model.ViewCountParameterBody

class UserRemoteDataSource(private val api: UserAPI) : RemoteDataSource {
    /**
     * The !! throws NullPointerException inside the request block when the response has no
     * content. The same holds for getKeepWatching and getMediaSource.
     */
    suspend fun checkVersion(version: String): CheckVersionResponse =
        request(api, "Couldn't get check version", version) { it.checkVersion(version).content!! }

    suspend fun getKeepWatching(): List<ContentSource> =
        request(api, "Couldn't get keep watching contents") { it.getKeepWatching().contents!! }

    suspend fun getMediaSource(pid: String): ContentSource =
        request(api, "Couldn't get media source", pid) { it.getMediaSource(pid).content!! }

    /**
     * This is the only call that hands request an extra value, an empty list, before its message.
     */
    suspend fun getPayments(): List<ContentSource> =
        request(api, listOf(), "Couldn't get payments") { it.getPayments().contents!! }

    suspend fun getMediaSourceSigned(source: String): ContentSource =
        request(api, "Couldn't get media source signed", source) { it.getSignedUrl(SignedUrlBody(source)) }

    /**
     * The first field of each register body is the same fixed value, 2, in all three register
     * calls.
     */
    suspend fun registerMovieVisualization(moviePid: String): Unit =
        request(api, "Couldn't register movie visualization", moviePid) {
            it.registerMovieVisualization(MovieViewRegisterBody(2, moviePid))
        }

    suspend fun registerProgramVisualization(channelPid: String): Unit =
        request(api, "Couldn't register program visualization", channelPid) {
            it.registerProgramVisualization(ProgramViewRegisterBody(2, channelPid))
        }

    /**
     * Either pid may be null; the string template then writes the text "null" on that side of the
     * separator, for example "null | m1".
     */
    suspend fun registerViewCount(channelPid: String?, moviePid: String?): Unit =
        request(api, "Couldn't register visualization", "${channelPid} | ${moviePid}") {
            it.registerViewCount(ViewCountParameterBody(2, channelPid, moviePid))
        }

    suspend fun removeCurrentUser(): Unit =
        request(api, "Couldn't remove user account") { it.removeCurrentUser() }
}
