package com.telsano.sydaro.domain.navigation.destination

/**
 * Tela de busca.
 */
object SearchDestination : NavigationDestination(
  route = "search",
  isStandalone = true
)
