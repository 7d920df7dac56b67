/*
 * Navigation destination identified only by the route "user_contact"; nothing else is overridden.
 */
package com.telsano.sydaro.domain.navigation.destination

object UserContactDestination : NavigationDestination(
  "user_contact",
)
