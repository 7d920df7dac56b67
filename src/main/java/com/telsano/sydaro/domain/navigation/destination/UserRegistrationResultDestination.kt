/*
 * Passes two flags to the registration result screen through the SavedStateHandle, keyed by the
 * fixed route. buildRoute stores them, and argsFromSavedState reads them back; when nothing is
 * stored, both flags fall back to false.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.parcelize.Parcelize

/**
 * Tela de resultado após o cadastro/confirmação de e-mail.
 */
object UserRegistrationResultDestination : NavigationDestination(
  route = "user_registration_result",
) {

  @Parcelize
  data class Args(
    val edit: Boolean,
    val reconfirm: Boolean,
  ) : NavigationDestination.Args

  override fun buildRoute(
    args: NavigationDestination.Args,
    savedStateHandle: SavedStateHandle,
  ): String {
    // Any other Args type gets the bare route back, and nothing is stored.
    if (args !is Args) return route

    savedStateHandle[route] = args
    return route
  }

  override fun argsFromSavedState(
    arguments: Bundle?,
    savedStateHandle: SavedStateHandle,
  ): Args {
    return savedStateHandle[route] ?: Args(
      edit = false,
      reconfirm = false,
    )
  }
}
