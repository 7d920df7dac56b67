/*
 * Draws a 48dp app bar with three parts: a search button, the app logo and a group holding a media
 * route button and a profile button. The avatar URL lives in remembered state, so a failed image
 * load recomposes the profile button to show the user's initials instead. The weights 1, 2 and 1
 * give the side groups a quarter of the width each and the logo half; for example, a 360dp bar
 * loses 16dp to padding, leaving 86, 172 and 86dp.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.telsano.sydaro.R
import com.telsano.sydaro.base.DebugInformation
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey3 as grey3
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.ui.component.MediaRouteButton
import org.koin.compose.koinInject

/**
 * The top bar contains the search button, the Sydaro logo image (a long press shows the debug
 * information), the media route button, and the profile button.
 */
@Composable
fun TelsanoSydaroTopBar(
    user: NewUser?,
    goToProfile: () -> Unit,
    goToSearch: () -> Unit,
    onSessionChange: (Boolean) -> Unit,
    modifier: Modifier,
    information: DebugInformation = koinInject(),
) {
    // Read here during composition because the long-press lambda runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // Keyed by the avatar URL, so this resets whenever the user's avatar URL changes. It holds
    // null, not an empty string, after a load
    // failure.
    var avatarImage by remember(user?.avatar?.image) { mutableStateOf(user?.avatar?.image) }
    Row(
        modifier =
            modifier
                .background(colorsMaterialTheme().background)
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // A tap calls goToSearch; the search group is start-aligned within its weighted Box.
            IconButton(
                onClick = goToSearch,
                content = `ComposableSingletons$TelsanoSydaroTopBarKt`.lambda_1,
            )
        }
        // combinedClickable needs an onClick, so an empty one is given: a tap does nothing, and
        // only a long press calls showDebugInformation with the captured context.
        Image(
            painter = painterResource(R.drawable.ic_sydaro),
            contentDescription = null,
            modifier =
                Modifier
                    .height(24.dp)
                    .weight(2f)
                    .combinedClickable(
                        onLongClick = { information.showDebugInformation(context) },
                        onClick = {},
                    ),
        )
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Session start and end are forwarded to the caller through onSessionChange; the
            // button is capped at 32dp tall to fit the 48dp bar.
            MediaRouteButton(
                onSessionChange = onSessionChange,
                modifier = Modifier.height(32.dp),
            )
            // Resolved outside the semantics block because stringResource is composable and cannot
            // be called inside that lambda.
            val profile = stringResource(R.string.home_screen_profile_content_description)
            // The 24dp corner radius on a 24dp box clips it to a circle, with a grey3 background
            // behind the avatar or initials.
            IconButton(
                onClick = goToProfile,
                content = {
                    Box(
                        modifier =
                            Modifier
                                .size(24.dp)
                                .clip(RoundedCornerShape(24.dp))
                                .background(grey3)
                                .semantics { if (avatarImage.isNullOrEmpty()) contentDescription = profile },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Covers a missing URL, an empty URL and a failed load, since onError sets
                        // the state to null. The Box's semantics use the same test, so the profile
                        // description is attached to the Box only in this branch and to the
                        // AsyncImage otherwise, and is never given twice.
                        if (avatarImage.isNullOrEmpty()) {
                            val initials = user?.avatar?.initials
                            // With no initials either, only the labelled grey circle is shown.
                            if (!initials.isNullOrEmpty()) {
                                Text(
                                    text = initials,
                                    color = colorsMaterialTheme().onPrimary,
                                    style = typographyMaterialTheme().bodySmall,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        } else {
                            // On a load error the state becomes null, which recomposes into the
                            // initials branch; a later change of the user's avatar URL resets the
                            // state and tries loading again.
                            AsyncImage(
                                model = avatarImage,
                                contentDescription = stringResource(R.string.home_screen_profile_content_description),
                                modifier = Modifier.matchParentSize(),
                                onError = { avatarImage = null },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                },
            )
        }
    }
}
