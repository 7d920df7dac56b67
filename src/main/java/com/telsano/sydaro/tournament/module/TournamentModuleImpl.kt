/*
 * Declares the tournament feature's Koin bindings and gives out its navigation object. The API,
 * remote data source and repository are singletons, and Koin resolves their constructor arguments
 * by type through get(). The view model is a factory, so each request builds a new one, and the
 * caller must pass a GetStringResource parameter.
 */
package com.telsano.sydaro.tournament.module

import com.telsano.sydaro.data.api.TournamentAPI
import com.telsano.sydaro.data.remote.TournamentRemoteDataSource
import com.telsano.sydaro.data.repository.TournamentRepositoryImpl
import com.telsano.sydaro.domain.module.TournamentModules
import com.telsano.sydaro.domain.repository.TournamentRepository
import com.telsano.sydaro.tournament.TournamentAction
import com.telsano.sydaro.tournament.TournamentViewModel
import com.telsano.sydaro.tournament.model.GetStringResource
import com.telsano.sydaro.tournament.navigation.TournamentNavigationImpl
import com.telsano.sydaro.tournament.state.PlayerState
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import retrofit2.Retrofit

class TournamentModuleImpl : TournamentModules() {

    /**
     * Each call returns a new navigation instance, because nothing is cached.
     */
    override fun getTournamentNavigationInstance(): TournamentNavigationImpl {
        return TournamentNavigationImpl()
    }

    override fun modules(): Module = module {

        // Resolves the Retrofit binding with the parameter true, then creates the API
        // implementation from it.
        single<TournamentAPI> {
            (get<Retrofit> { parametersOf(true) }).create(TournamentAPI::class.java)
        }

        single {
            TournamentRemoteDataSource(get())
        }

        single<TournamentRepository> {
            TournamentRepositoryImpl(get())
        }

        factory {
            // The caller's parameter at index 0 supplies the string resource, so resolving without
            // it fails.
            TournamentViewModel(
                get(),
                it.get<GetStringResource>(0),
                get(),
                PlayerState.instance,
                TournamentAction.getInstance(),
                get(),
            )
        }
    }
}
