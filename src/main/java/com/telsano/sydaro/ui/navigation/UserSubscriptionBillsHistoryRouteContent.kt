/*
 * Shows the subscription bills history destination. The screen is built only from the window width
 * size given at construction, which is passed as its card style, and a full-size modifier; no
 * destination arguments are built here.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import app.ui.user.UserSubscriptionBillsHistoryScreen

internal class UserSubscriptionBillsHistoryRouteContent(
    private val windowWidthSize: WindowWidthSize
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        return UserSubscriptionBillsHistoryScreen(
            cardStyle = windowWidthSize,
            modifier = Modifier.fillMaxSize()
        )
    }
}
