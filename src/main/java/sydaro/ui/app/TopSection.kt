/*
 * Draws the top bar only when visible is true, showing the user from uiState, which may be null,
 * and wiring the profile, search and cast-session callbacks. Each callback is remembered against
 * the object it calls, so it is rebuilt only when that object changes.
 */
package sydaro.ui.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.channel.ChannelViewModel
import app.channel.Navigator2
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.ui.navigation.TelsanoSydaroTopBar

class TopSection(
    private val visible: Boolean,
    private val navigator: Navigator2,
    private val castState: ChannelViewModel,
    private val uiState: State<NewUser?>,
) {
    @Composable
    operator fun invoke() {
        if (visible) {
            TelsanoSydaroTopBar(
                user = uiState.value,
                goToProfile = remember(key1 = navigator) {
                    UserProfileNavigationAction(receiver = navigator)
                },
                goToSearch = remember(key1 = navigator) {
                    // Kind 0 makes the action call navigateToSearch.
                    NavigationAction(receiver = navigator, kind = 0)
                },
                onSessionChange = remember(key1 = castState) {
                    castState::updateIsCastConnected
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
