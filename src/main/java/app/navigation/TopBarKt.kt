/*
 * Draws a 48dp-high app bar as one row in three weighted sections: a search button at the start,
 * the logo in the middle, and at the end a media route button beside a profile button that shows
 * the user. The two side sections each take weight 1 and the logo takes weight 2, so the logo gets
 * half the width and each side a quarter. Taps are not handled here but passed up through the
 * goToSearch, goToProfile and onSessionChange callbacks. The channel repository comes from Koin
 * injection unless the caller passes one.
 */
package app.navigation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.channel.ChannelRepository
import app.data.User
import app.theme.AppColors
import app.ui.carousel.MediaRouteButton
import app.ui.common.ClickHandler
import com.telsano.sydaro.R
import org.koin.compose.koinInject

@Composable
fun TopBar(
    user: User?,
    goToProfile: () -> Unit,
    goToSearch: () -> Unit,
    onSessionChange: ClickHandler,
    modifier: Modifier,
    channel: ChannelRepository = koinInject()
) {
    // Read during composition because the long-click lambda below runs outside composition and
    // cannot read LocalContext itself.
    val context: Context = LocalContext.current
    // Recreated whenever the user's avatar URL changes, so this state follows the current user.
    val logo = remember(user?.avatar?.url) { mutableStateOf(user?.avatar?.url) }

    Row(
        modifier = modifier
            .background(AppColors.colors.background)
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.weight(weight = 1f),
            contentAlignment = Alignment.CenterStart
        ) {
            IconButton(onClick = { goToSearch() }) {
                SearchIcon()
            }
        }

        // A long press on the logo asks the channel repository to show its consent form for the
        // current context, while a plain tap does nothing.
        Image(
            painter = painterResource(id = R.drawable.logo_linear),
            contentDescription = null,
            modifier = Modifier
                .height(24.dp)
                .weight(weight = 2f)
                .combinedClickable(
                    onLongClick = { channel.displayConsentForm(context) },
                    onClick = {}
                )
        )

        Row(
            modifier = Modifier.weight(weight = 1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // Session changes from the media route button go straight to the caller's
            // onSessionChange handler.
            MediaRouteButton(
                modifier = Modifier.height(32.dp),
                onSessionChange = onSessionChange
            )
            IconButton(onClick = { goToProfile() }) {
                // The user may be null here, and TopBarContent gets it together with the
                // remembered avatar URL state.
                TopBarContent(
                    item = user,
                    logoUrl = logo
                )
            }
        }
    }
}
