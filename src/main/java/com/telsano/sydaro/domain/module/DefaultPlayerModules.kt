package com.telsano.sydaro.domain.module

import com.telsano.sydaro.domain.navigation.PlayerNavigation

/**
 * Fallback used when the player module class can't be loaded (DomainModule, SwitchLambda).
 */
class DefaultPlayerModules : PlayerModules() {
    /**
     * PlayerNavigation is constructed as an empty anonymous subclass, so the fallback
     * keeps the base class's behaviour.
     */
    override fun getPlayerNavigationInstance() = object : PlayerNavigation() {}
}
