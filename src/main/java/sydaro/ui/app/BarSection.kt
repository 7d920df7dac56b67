/*
 * Shows the navigation bar only when visible is true, highlighting the destination held in
 * barState and sending item selection to the navigator.
 */
package sydaro.ui.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.Navigator2
import app.navigation2.BaseRoute
import app.navigation.NavigationBar

class BarSection(
    private val visible: Boolean,
    private val navigator: Navigator2,
    private val barState: State<BaseRoute>,
) {
    @Composable
    operator fun invoke() {
        if (visible) {
            NavigationBar(
                currentDestination = barState.value,
                onSelectItem = remember(key1 = navigator) {
                    // The bound reference is remembered per navigator, so the bar gets the same
                    // callback object on each recomposition.
                    navigator::navigateTo
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
