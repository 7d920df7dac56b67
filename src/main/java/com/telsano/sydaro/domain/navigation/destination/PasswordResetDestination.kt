package com.telsano.sydaro.domain.navigation.destination

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

/**
 * Represents the Password reset route
 */
@Stable
@Immutable
object PasswordResetDestination : NavigationDestination(
    route = "password_reset",
)
