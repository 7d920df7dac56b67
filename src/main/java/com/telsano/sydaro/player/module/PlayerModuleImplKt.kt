/*
 * Defines the qualifiers that tell apart the five VideoPlayer factories, which all bind the same
 * type. A lookup has to use the same qualifier object or name to reach a given player.
 */
@file:JvmName("PlayerModuleImplKt")

package com.telsano.sydaro.player.module

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

public val NamedDailymotionPlayer: StringQualifier = named("DailymotionPlayer")

public val NamedExoPlayer: StringQualifier = named("ExoPlayer")

public val NamedRumblePlayer: StringQualifier = named("RumblePlayer")

public val NamedYoutubePlayer: StringQualifier = named("YoutubePlayer")

public val NamedYoutubeWebViewPlayer: StringQualifier = named("YoutubeWebViewPlayer")
