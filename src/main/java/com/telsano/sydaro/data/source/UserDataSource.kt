/*
 * Declares the user account operations: session state, registration, login and token renewal,
 * favorites, avatars, profile, email verification, password reset and change, and contact
 * requests. The login-type calls return a User paired with its UserCredentials. getLoggedUser and
 * setLoggedUser read and write that same pair as a nullable value.
 */
package com.telsano.sydaro.data.source

import com.telsano.sydaro.data.Avatar
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.source.remote.PasswordChange
import com.telsano.sydaro.domain.model.Content

/**
 * Also extends UserRepository.LegacyCompat, so implementers must satisfy that interface's members
 * too.
 */
interface UserDataSource : com.telsano.sydaro.domain.repository.UserRepository.LegacyCompat {
    fun getLoggedUser(): Pair<User, UserCredentials>?

    fun setLoggedUser(loggedUser: Pair<User, UserCredentials>?)

    suspend fun registerUser(user: User): Pair<User, UserCredentials>

    suspend fun registerTrustedDevice(token: String)

    suspend fun login(email: String, password: String): Pair<User, UserCredentials>

    suspend fun renewToken(): UserCredentials

    suspend fun getFavorites(type: String): Set<String>

    suspend fun getFavoritesAsContent(type: String): List<Content>

    suspend fun updateUser(user: User)

    suspend fun favoriteContent(pid: String, type: String)

    suspend fun unfavoriteContent(pid: String, type: String)

    /**
     * The only member here with a default body; it returns false unless an implementation
     * overrides it, and it does not suspend.
     */
    fun isFavorite(pid: String, type: String): Boolean = false

    suspend fun getAvatars(): List<Avatar>

    suspend fun changeAvatar(avatar: Avatar): Boolean

    suspend fun myAccount(): User

    suspend fun getSocialLogin(provider: String, token: String): Pair<User, UserCredentials>

    suspend fun sendEmailConfirmation()

    suspend fun verifyEmailWithToken(token: String): Boolean

    suspend fun resetPassword(email: String)

    suspend fun contactUs(category: String, device: Int, body: String): Boolean

    suspend fun passwordChange(passwordChange: PasswordChange): Boolean
}
