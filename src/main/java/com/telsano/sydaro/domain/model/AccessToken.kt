/*
 * Holds a bearer token and its header name, with a prefixed value.
 */
package com.telsano.sydaro.domain.model

data class AccessToken(
    val token: String,
    val name: String = "Authorization"
) {

    val value: String get() = "Bearer $token"

}
