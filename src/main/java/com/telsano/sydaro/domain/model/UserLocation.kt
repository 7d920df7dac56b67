/*
 * A nullable latitude and longitude, with the sine and cosine of the latitude computed once, when
 * the object is built.
 */
package com.telsano.sydaro.domain.model

import com.telsano.sydaro.domain.extension.degreeToRadians
import kotlin.math.cos
import kotlin.math.sin

data class UserLocation(
    val latitude: Double?,
    val longitude: Double?
) {
    val hasLocation: Boolean
        get() = latitude != null && longitude != null

    /**
     * Becomes null when latitude is null; otherwise takes the sine after converting with
     * degreeToRadians.
     */
    val latitudeSin = latitude?.degreeToRadians()?.let { sin(it) }
    val latitudeCos = latitude?.degreeToRadians()?.let { cos(it) }
}
