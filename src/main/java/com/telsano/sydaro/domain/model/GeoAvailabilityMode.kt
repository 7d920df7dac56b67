/*
 * Pairs each geo-availability mode with the string held in value.
 */
package com.telsano.sydaro.domain.model

enum class GeoAvailabilityMode(val value: String) {
    Disabled("DISABLED"),
    AllowInsideArea("ALLOWINSIDEAREA"),
    AllowOutsideArea("ALLOWOUTSITEAREA")
}
