/*
 * Wraps UserRepository.getUserRights in the same function type as ContentSourceUserRightsCheck and
 * passes both arguments through unchanged.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.repository.UserRepository

internal class ContentUserRightsCheck(
    private val repository: UserRepository
): (Boolean?, List<Int>) -> Boolean {
    override fun invoke(isFree: Boolean?, rights: List<Int>): Boolean =
        repository.getUserRights(isFree, rights)
}
