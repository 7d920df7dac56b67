/*
 * Navigation destination identified only by the route "user_avatar_chooser"; nothing is
 * overridden.
 */
package com.telsano.sydaro.domain.navigation.destination

object UserAvatarChooserDestination : NavigationDestination(
  "user_avatar_chooser",
)
