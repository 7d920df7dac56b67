/*
 * A data object, so its toString prints the name; the route is "user_subscription_bills_history".
 */
package com.telsano.sydaro.domain.navigation.destination

data object UserSubscriptionBillsHistoryDestination : NavigationDestination(
  "user_subscription_bills_history",
)
