/*
 * Analytics gender codes, each with a one-character string value.
 */
package com.telsano.sydaro.analytics

enum class AnalyticsUserGender(val value: String) {
    EMPTY(" "),
    FEMALE("F"),
    MALE("M"),
    NOT_DECLARED("N"),
    OTHERS("O"),
}
