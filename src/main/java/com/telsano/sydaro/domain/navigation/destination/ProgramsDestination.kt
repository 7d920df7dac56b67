/*
 * Declares the Programs tab of the navigation bar as a singleton bar destination, with route
 * "programas", its title, its icons and its shelf channel id.
 */
package com.telsano.sydaro.domain.navigation.destination

import androidx.navigation.NavDeepLink
import com.telsano.sydaro.domain.R

/**
 * Aba de Programas da barra de navegação.
 */
object ProgramsDestination : NavigationDestination.BarDestination(
  selectedIcon = R.drawable.ic_programas_navigation,
  channelIdShelfConfig = "CHA_CATEGORIA_PROGRAMAS",
  route = "programas",
  titleRes = R.string.navigation_title_programs,
  iconRes = R.drawable.ic_programas_navigation,
) {
  /**
   * This is a getter, so each read passes the route to the shared helper again.
   */
  override val navDeeplink: List<NavDeepLink>
    get() = NavigationDestination.getNavDeeplink(route)
}
