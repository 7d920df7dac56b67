/*
 * Parses channel type names, ignoring case.
 */
@file:JvmName("ChannelTypeKt")

package com.telsano.sydaro.domain.model

fun String?.toChannelType(default: ChannelType = ChannelType.CAROUSEL): ChannelType {
    // valueOf throws on unknown names; runCatching turns that into the default.
    return runCatching {
        this?.uppercase()?.let { ChannelType.valueOf(it) }
    }.getOrNull() ?: default
}
