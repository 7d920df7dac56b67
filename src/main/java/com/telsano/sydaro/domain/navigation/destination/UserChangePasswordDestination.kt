/*
 * Navigation destination identified only by the route "user_change_password"; nothing is
 * overridden.
 */
package com.telsano.sydaro.domain.navigation.destination

object UserChangePasswordDestination : NavigationDestination(
  "user_change_password",
)
