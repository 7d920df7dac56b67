package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import com.telsano.sydaro.domain.model.Channel
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Tela "Ver mais" de um canal. A rota leva o pid do canal como argumento
 * `channelPid`, normalizado para o prefixo `CHA`; sem pid válido, usa
 * `CHA_COLUNISTAS`.
 */
object SeeMoreDestination : NavigationDestination(
  route = "${Values.ROUTE}/{${Values.ARGUMENT_CHANNEL_PID}}",
  destinationTag = "see_more_screen"
) {

  /**
   * The pid becomes part of both the route and the SavedStateHandle key, so each channel's Args
   * are stored separately.
   */
  override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
    if (args !is Args) return route
    // For example, " colunistas " becomes "CHA_COLUNISTAS" and "cha_x" becomes "CHA_X". A null or
    // blank pid falls back to "CHA_COLUNISTAS".
    val channelPid = normalizeChannel(args.channel.pid) ?: "CHA_COLUNISTAS"
    val destinationRoute = "${Values.ROUTE}/$channelPid"
    savedStateHandle[destinationRoute] = args
    return destinationRoute
  }

  /**
   * This must normalize the pid the same way buildRoute does, or the lookup key will not match the
   * stored one. When nothing is stored, as after a deep link, Args are rebuilt from the pid alone
   * with shouldLoadChannel = true.
   */
  override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args {
    val channelPid = arguments?.getString(Values.ARGUMENT_CHANNEL_PID)
      ?.let(::normalizeChannel)
      ?: "CHA_COLUNISTAS"
    return savedStateHandle["${Values.ROUTE}/$channelPid"]
      ?: Args(channel = Channel(pid = channelPid, shouldLoadChannel = true))
  }

  /**
   * The deep link uses the "colunistas" path rather than ROUTE, so it carries no channelPid and
   * opens the fallback channel.
   */
  override val navDeeplink: List<NavDeepLink>
    get() = getNavDeeplink(Values.PATH_COLUMNIST)

  @Parcelize
  data class Args(
    val channel: Channel,
  ) : NavigationDestination.Args

  private object Values {
    const val ROUTE = "see_more"
    const val PATH_COLUMNIST = "colunistas"
    const val ARGUMENT_CHANNEL_PID = "channelPid"
  }

  /**
   * Matching is by prefix only, so "CHANNEL" is kept as it is.
   */
  private fun normalizeChannel(channelPid: String?): String? {
    return channelPid
      ?.trim()
      ?.ifEmpty { null }
      ?.uppercase(Locale.ROOT)
      ?.let { value -> if (value.startsWith("CHA")) value else "CHA_$value" }
  }
}
