/*
 * Exposes UserRepository.getUserRights as a (Boolean?, List<Int>) -> Boolean function, so it can
 * be passed as a lambda.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.repository.UserRepository

internal class ContentSourceUserRightsCheck(
    private val repository: UserRepository
): (Boolean?, List<Int>) -> Boolean {
    override fun invoke(isFree: Boolean?, rights: List<Int>): Boolean =
        repository.getUserRights(isFree, rights)
}
