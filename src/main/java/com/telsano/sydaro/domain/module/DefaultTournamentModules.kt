package com.telsano.sydaro.domain.module

import com.telsano.sydaro.domain.navigation.TournamentNavigation

/**
 * Fallback used when the tournament module class can't be loaded (DomainModule, SwitchLambda).
 */
class DefaultTournamentModules : TournamentModules() {
    override fun getTournamentNavigationInstance() = object : TournamentNavigation {}
}
