/*
 * Renews the session token first, then reads the logged user and credentials from the repository
 * into the shared reference.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.source.UserRepository
import kotlin.jvm.internal.Ref

suspend fun UserRepository.renewAndStoreLoggedUser(
    loggedUser: Ref.ObjectRef<Pair<User, UserCredentials>?>
) {
    renewToken()
    loggedUser.element = getLoggedUser()
}
