/*
 * Wraps the scaffold's main content as a callable that takes the scaffold padding. It passes that
 * padding to TelsanoSydaroContent, together with the current values of four observed states and
 * the fixed dependencies. Reading each State's value inside the composable ties recomposition to
 * changes in that state.
 */
package sydaro.ui.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.channel.ChannelViewModel
import app.channel.Navigator2
import app.config.CardStyle
import app.navigation2.BaseRoute
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.ui.base.UiBaseAppState
class AppScaffoldContent(
    private val visible: Boolean,
    private val navController: NavHostController,
    private val navigator: Navigator2,
    private val castState: ChannelViewModel,
    private val layoutState: CardStyle,
    private val sessionState: State<UiAppState>,
    private val downloadState: State<UiBaseAppState>,
    private val playerState: State<BaseRoute>,
    private val menuState: State<NewUser?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        TelsanoSydaroContent(
            sessionState.value,
            downloadState.value,
            playerState.value,
            menuState.value,
            visible,
            navController,
            remember(key1 = navigator) {
                // Kind 1 makes the action call navigateToUserRegister on the navigator.
                // Remembering it keyed on navigator keeps one instance across recompositions and
                // builds a new one only when the navigator changes.
                NavigationAction(receiver = navigator, kind = 1)
            },
            padding,
            castState,
            layoutState,
        )
    }
}
