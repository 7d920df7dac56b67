/*
 * Serves as a () -> UserRepository provider that resolves the repository from Koin on each
 * invocation. It uses the component's own scope when it has one, otherwise the root scope.
 */
package com.telsano.sydaro.player.ui

import com.telsano.sydaro.domain.repository.UserRepository

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UserRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserRepository {
    /**
     * A getter rather than a stored value, so each call picks the scope anew.
     */
    @OptIn(KoinInternalApi::class)
    private val scope: Scope
        get() = when {
            component is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

    /**
     * A null qualifier selects the unqualified definition, and Koin throws if no definition
     * matches.
     */
    override fun invoke(): UserRepository = scope.get(qualifier, parameters)
}
