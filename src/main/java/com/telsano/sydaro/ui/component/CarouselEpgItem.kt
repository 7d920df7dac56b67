/*
 * Draws one programme-guide entry as a carousel card, with a surface, a divider, the time and name
 * column, a play icon and, while airing, a progress bar. The entry's state (Past, Now or Future)
 * picks the colours, the icon and whether the progress bar is shown. The hasClick flag is worked
 * out once and gates both navigation and the play icon, so the two always agree.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey as grey
import com.telsano.sydaro.domain.ui.theme.Grey4 as grey4
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import org.koin.compose.koinInject

@Composable
fun CarouselEpgItem(
    epgContent: EpgContent,
    modifier: Modifier = Modifier,
    navigation: MainNavigation = koinInject(),
) {
    // Only items with a channel that are not in the future can be opened
    val hasClick = epgContent.channelPid.isNotEmpty() && epgContent.state != EpgContent.State.Future
    // The click handler is always attached, but it navigates only when hasClick holds, so a future
    // or channel-less card takes the tap and does nothing. The Channel is built from the pid
    // alone, with shouldLoadChannel set, so the video screen is asked to load the rest.
    CarouselContentHorizontalItemCardBasic(
        onClick = {
            if (hasClick) navigation.navigateFromVideoProgram(
                channel = Channel(
                    pid = epgContent.channelPid,
                    shouldLoadChannel = true,
                )
            )
        },
        modifier = modifier
            .clip(shapesMaterialTheme().extraSmall)
            .background(color = colorsMaterialTheme().primary),
        content = {
            val height = 86.dp
            val padding = 16.dp
            Row(
                modifier = Modifier
                    .height(height)
                    .padding(horizontal = padding, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Derived from the 86dp row height minus 32dp, giving 54dp; the surface and
                // divider share this height. It fits inside the 70dp left after the 8dp top and
                // bottom padding.
                val extraHeight = height - 32.dp
                Surface(
                    shape = shapesMaterialTheme().extraSmall
                ) {
                    // Receives the shared 54dp height and the whole entry, so the surface content
                    // is sized to match the divider beside it.
                    carouselEpgItemSurfaceContent(
                        extraHeight,
                        epgContent
                    )
                }
                // A 2dp vertical bar beside the surface that is only highlighted for the programme
                // now airing.
                Box(
                    Modifier
                        .height(extraHeight)
                        .width(2.dp)
                        .background(
                            color = if (epgContent.state == EpgContent.State.Now) {
                                colorsMaterialTheme().secondary
                            } else {
                                grey4
                            },
                        ),
                )
                // The weight makes the text column take all width left after the surface, divider
                // and optional icon. This keeps the icon at the right edge.
                Column(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The when over the state has a branch for Past, Now and Future, so adding a
                    // state to EpgContent.State makes this expression fail to compile until a
                    // colour is chosen.
                    Text(
                        text = epgContent.time,
                        color = when (epgContent.state) {
                            EpgContent.State.Past -> grey4
                            EpgContent.State.Now -> colorsMaterialTheme().secondary
                            EpgContent.State.Future -> grey
                        },
                        style = typographyMaterialTheme().bodyMedium
                    )
                    // The weighted spacer absorbs the free height, pinning the time to the top and
                    // the event name to the bottom.
                    Spacer(Modifier.weight(1f))
                    // Only past programmes are dimmed here; Now and Future share onPrimary, so
                    // only the time colour separates those two.
                    Text(
                        text = epgContent.eventName,
                        color = if (epgContent.state == EpgContent.State.Past) {
                            grey4
                        } else {
                            colorsMaterialTheme().onPrimary
                        },
                        maxLines = 2,
                        fontWeight = FontWeight.Bold,
                        style = typographyMaterialTheme().bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Tied to the same hasClick flag as the click handler, so the play icon appears
                // exactly on cards that can navigate.
                if (hasClick) {
                    Image(
                        painter = painterResource(
                            if (epgContent.state == EpgContent.State.Now) {
                                R.drawable.ic_play_bigger

                            } else {
                                // A gray icon marks a past programme that can still be opened;
                                // future ones never reach this branch because hasClick is false
                                // for them.
                                R.drawable.ic_play_bigger_gray
                            },
                        ),
                        modifier = Modifier
                            .size(32.dp)
                            .testTag(
                                tag = "CarouselEpgItem.CarouselEpgItem.Image",
                            ),
                        contentDescription = null
                    )
                }
            }
            if (epgContent.state == EpgContent.State.Now) {
                // Placed after the Row inside the card content, so it spans the full card width
                // under the row. The progress value is the Material fraction from 0 to 1.
                LinearProgressIndicator(
                    progress = epgContent.progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .testTag(
                            tag = "CarouselEpgItem.CarouselEpgItem.Progress",
                        ),
                    color = colorsMaterialTheme().secondary
                )
            }
        },
    )
}
