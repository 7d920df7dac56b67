package com.telsano.sydaro.domain.navigation.destination

/**
 * Assinatura do usuário. O histórico de cobranças tem destino próprio,
 * UserSubscriptionBillsHistoryDestination.
 */
data object UserSubscriptionDestination : NavigationDestination(
  "user_subscription",
)
