/*
 * Shows the user subscription destination. The screen takes no destination arguments; it receives
 * the window width size fixed at construction so its layout can follow the width, plus a modifier
 * that fills the space.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.user.UserSubscriptionScreen

internal class UserSubscriptionRouteContent(
    private val windowWidthSize: WindowWidthSize
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return UserSubscriptionScreen(
            windowWidthSize = windowWidthSize,
            modifier = Modifier.fillMaxSize()
        )
    }
}
