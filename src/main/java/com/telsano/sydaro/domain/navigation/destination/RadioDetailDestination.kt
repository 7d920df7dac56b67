package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import kotlinx.parcelize.Parcelize

/**
 * Detalhe de uma rádio. Os argumentos levam o [Channel] da rádio e, quando
 * houver, o [Content] associado; ficam guardados no [SavedStateHandle] sob a
 * própria rota.
 */
object RadioDetailDestination : NavigationDestination(
  route = "radio_detail",
) {
  @Parcelize
  data class Args(
    val channel: Channel,
    val content: Content?,
  ) : NavigationDestination.Args

  override fun argsFromSavedState(
    arguments: Bundle?,
    savedStateHandle: SavedStateHandle
  ): Args {
    // The route is a fixed string, so the key holds only the latest Args. With nothing stored,
    // this falls back to an empty Channel() and no content.
    return savedStateHandle[route] ?: Args(
      channel = Channel(),
      content = null,
    )
  }

  override fun buildRoute(
    args: NavigationDestination.Args,
    savedStateHandle: SavedStateHandle
  ): String {
    // Args of another destination are ignored: nothing is stored and the bare route is returned.
    if (args !is Args) return route
    savedStateHandle.set(route, args)
    return route
  }
}
