/*
 * Declares the Radios tab of the navigation bar as a singleton bar destination, with route
 * "radios", its title, its icons and its shelf channel id.
 */
package com.telsano.sydaro.domain.navigation.destination

import androidx.navigation.NavDeepLink
import com.telsano.sydaro.domain.R

/**
 * Aba de Rádios da barra de navegação.
 */
object RadiosDestination : NavigationDestination.BarDestination(
  selectedIcon = R.drawable.ic_radio_navigation,
  channelIdShelfConfig = "CHA_CATEGORIA_RADIOS",
  route = "radios",
  titleRes = R.string.navigation_title_radio,
  iconRes = R.drawable.ic_radio_navigation,
) {
  /**
   * This is a getter, so the helper runs with this route on every read.
   */
  override val navDeeplink: List<NavDeepLink>
    get() = NavigationDestination.getNavDeeplink(route)
}
