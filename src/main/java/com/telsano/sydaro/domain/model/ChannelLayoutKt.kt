@file:JvmName("ChannelLayoutKt")

package com.telsano.sydaro.domain.model

/**
 * Converts a string to its corresponding ChannelLayout enum, with no case-sensitivity and with a fallback.
 *
 * @param default The default ChannelLayout to return in case of any failure. Defaults to ChannelLayout.NONE.
 * @return The converted ChannelLayout or the provided default.
 */
fun String?.toChannelLayout(default: ChannelLayout = ChannelLayout.NONE): ChannelLayout {
    // A null receiver, or a name matching no entry, yields the default; for example "landscape"
    // becomes LANDSCAPE.
    return runCatching {
        this?.uppercase()?.let { ChannelLayout.valueOf(it) }
    }.getOrNull() ?: default
}
