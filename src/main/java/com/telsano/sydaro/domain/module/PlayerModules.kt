/*
 * Builds the Koin module list for the player feature. It registers the subclass's PlayerNavigation
 * as a singleton, then appends any extra modules the subclass provides.
 */
package com.telsano.sydaro.domain.module

import com.telsano.sydaro.domain.navigation.PlayerNavigation
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class PlayerModules {

    /**
     * return PlayerNavigation implementation here
     */
    abstract fun getPlayerNavigationInstance():PlayerNavigation

    open fun modules() = module {  }

    fun allModules(): List<Module> {
        val list = mutableListOf<Module>()

        val playModule = module {
            // Koin runs this lambda lazily, once, on first resolution, so the abstract getter is
            // not called while the list is built.
            single { getPlayerNavigationInstance()}
        }
        list.add(playModule)
        list.add(modules())

        return list
    }
}
