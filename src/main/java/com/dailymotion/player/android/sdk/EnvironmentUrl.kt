// Part of the Dailymotion Player SDK: environment setting (com.dailymotion.player.android.sdk),
// which the first commit lacks and no registry serves: the base URL the player page is loaded from
// ("<baseUrl>/player/<playerId>.html").
package com.dailymotion.player.android.sdk

class EnvironmentUrl(val baseUrl: String)

val ENV_PROD_PROXY = EnvironmentUrl("https://geo.dailymotion.com")
