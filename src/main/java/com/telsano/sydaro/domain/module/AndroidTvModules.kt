/*
 * Builds the Koin module list for the TV app: an empty base module, then whatever a subclass
 * returns from modules().
 */
package com.telsano.sydaro.domain.module

import org.koin.core.module.Module
import org.koin.dsl.module

abstract class AndroidTvModules {
    open fun modules(): Module = module {  }

    fun allModules(): List<Module> {
        val list = mutableListOf<Module>()
        list.add(module {  })
        list.add(modules())
        return list
    }
}
