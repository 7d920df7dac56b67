/*
 * Signals data withheld by geo availability, always with one fixed message.
 */
package com.telsano.sydaro.domain.exception

class GeoAvailabilityException : Exception(
    "Data filtered by geo availability"
)
