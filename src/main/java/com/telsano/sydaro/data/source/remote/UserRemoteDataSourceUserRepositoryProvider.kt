/*
 * Function object that looks up a UserRepository from Koin on every invocation with the stored
 * qualifier and parameters. Each call runs a new get, so whether the same instance comes back
 * depends on how Koin declares it.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.data.source.UserRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers Koin's internal API, needed for the scopeRegistry access below.
 */
@OptIn(KoinInternalApi::class)
class UserRemoteDataSourceUserRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserRepository {
    // Resolves from the component's own scope when it has one, otherwise from the root scope
    override operator fun invoke(): UserRepository =
        (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope)
            .get(UserRepository::class, qualifier, parameters)
}
