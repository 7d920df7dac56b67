/*
 * Loads a channel's contents and chooses a parser by pid: home, live and DESTAQUE pids use the HOT
 * parser, and all others use the plain one.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.model.Channel

suspend fun ContentNetworkService.getChannel(
    dataSource: ContentRemoteDataSource,
    channelPid: String,
    verifyLocation: Boolean
): Channel = run {
    val isRowDestaque = channelPid.contains("DESTAQUE")

    val response =
        getContent(
            channelPid,
            null,
            null,
            null,
            null,
            false
        )

    val contents = response.contents!!

    // For example, "ROW_DESTAQUE_1" is not a home pid but contains DESTAQUE, so it takes the HOT
    // branch with isRowDestaque true.
    when (channelPid) {
        "CHA_HOME", "CHA_AO_VIVO" -> dataSource.parseArrayOfContentsHOT(
            contents,
            isRowDestaque,
            verifyLocation
        )
        else -> if ((channelPid.contains("AOVIVO") || channelPid.contains("AO_VIVO")) || (isRowDestaque)) {
            dataSource.parseArrayOfContentsHOT(contents, isRowDestaque, verifyLocation)
        } else {
            dataSource.parseArrayOfContents(contents, verifyLocation)
        }
    }
}
