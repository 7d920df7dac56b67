/*
 * Parses a nullable string into RouteType regardless of case, returning default for null or
 * unknown names.
 */
@file:JvmName("RouteTypeKt")

package com.telsano.sydaro.domain.model

import java.util.Locale

fun String?.toRouteType(default: RouteType = RouteType.NONE): RouteType {
    return runCatching { this?.uppercase(Locale.ROOT)?.let { RouteType.valueOf(it) } }
        .getOrNull()
        ?: default
}
