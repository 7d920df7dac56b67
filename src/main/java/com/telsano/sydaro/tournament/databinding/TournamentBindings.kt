package com.telsano.sydaro.tournament.databinding

/**
 * The tournament module's bindings under the names its screens use, joined to the app.binding
 * bindings of the same layouts (fragment_tournament, item_match, item_round).
 */
typealias FragmentTournamentBinding = app.binding.ErrorLayoutBinding
typealias ItemMatchBinding = app.binding.PlanCardBinding
typealias ItemRoundBinding = app.binding.TextLayoutBinding
