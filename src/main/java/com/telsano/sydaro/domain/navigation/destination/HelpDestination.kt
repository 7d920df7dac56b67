package com.telsano.sydaro.domain.navigation.destination

/**
 * Declares the argument-free navigation destination whose route string is help.
 */
object HelpDestination : NavigationDestination("help")
