/*
 * Builds the Koin module list for the tournament feature. The subclass's TournamentNavigation is
 * bound as a singleton first, followed by the extra module from modules(), which is empty by
 * default.
 */
package com.telsano.sydaro.domain.module

import com.telsano.sydaro.domain.navigation.TournamentNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class TournamentModules {

    /**
     * return TournamentNavigation implementation here
     */
    abstract fun getTournamentNavigationInstance(): TournamentNavigation

    open fun modules() = module {  }

    fun allModules(): List<Module> {
        val list = mutableListOf<Module>()

        val tournamentModule = module {
            // The instance is created on first injection and then shared by every consumer of
            // TournamentNavigation.
            single { getTournamentNavigationInstance()}
        }
        list.add(tournamentModule)
        list.add(modules())

        return list
    }
}
