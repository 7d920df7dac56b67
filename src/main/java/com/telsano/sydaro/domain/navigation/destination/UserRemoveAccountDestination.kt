/*
 * Navigation destination identified only by the route "user_remove_account"; nothing else is
 * overridden.
 */
package com.telsano.sydaro.domain.navigation.destination

object UserRemoveAccountDestination : NavigationDestination(
  "user_remove_account",
)
