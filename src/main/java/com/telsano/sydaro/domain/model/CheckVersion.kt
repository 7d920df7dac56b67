/*
 * Holds an optional code and message, both null by default.
 */
package com.telsano.sydaro.domain.model

data class CheckVersion(
    val code: Int? = null,
    val message: String? = null
)
