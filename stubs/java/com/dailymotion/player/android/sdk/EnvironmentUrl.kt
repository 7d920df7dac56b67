// Stand-in (not the Dailymotion SDK), written from its callers: part of the Dailymotion Player SDK: environment setting (com.dailymotion.player.android.sdk),
// which the first commit lacks and no registry serves: the base URL the player page is loaded from
// ("<baseUrl>/player/<playerId>.html"). The player host is taken through the backend setting
// (com.telsano.sydaro.domain.Backend), so runs load the page from the stand-in server.
package com.dailymotion.player.android.sdk

import com.telsano.sydaro.domain.Backend

class EnvironmentUrl(val baseUrl: String)

val ENV_PROD_PROXY: EnvironmentUrl
    get() = EnvironmentUrl(Backend.url("https://geo.dailymotion.com/").trimEnd('/'))
