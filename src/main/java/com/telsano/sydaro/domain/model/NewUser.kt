/*
 * Describes a user by an avatar: an optional image string and initials.
 */
package com.telsano.sydaro.domain.model

interface NewUser {
    val avatar: Avatar

    class Avatar(
        val image: String?,
        val initials: String
    )
}
