@file:JvmName("ContentTypeKt")

package com.telsano.sydaro.domain.model

/**
 * Converts a string to a [ContentType].
 *
 * This function attempts to match the string with the type label defined in each [ContentType],
 * ignoring case.
 *
 * @return The [ContentType] corresponding to the string, or null if no match is found.
 */
fun String?.toContentType(): ContentType? {
    // Matches on the display label, not the enum name, so "live video" gives LIVE_VIDEO but
    // "LIVE_VIDEO" gives null; an empty string matches NONE.
    return runCatching {
        this?.uppercase()?.let { upperType ->
            ContentType.values().firstOrNull { it.typeLabel.uppercase() == upperType }
        }
    }.getOrNull()
}
