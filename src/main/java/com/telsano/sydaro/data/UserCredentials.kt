/*
 * A plain holder for an access token and a Long expiration in seconds.
 */
package com.telsano.sydaro.data

class UserCredentials(
    val accessToken: String,
    val expirationInSec: Long
)
