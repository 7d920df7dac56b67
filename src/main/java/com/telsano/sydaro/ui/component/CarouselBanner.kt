package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Subscription
import com.telsano.sydaro.domain.model.Taboola
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.util.verticalGradient
import app.ui.carousel.DragStateEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

// Written for the build: the first commit calls CarouselBanner (ChannelScreenListItem, layout
// HIGHLIGHT) but has only its items (CarouselBannerItem*) and, in the renamed app.ui.carousel copy,
// its indicator pieces (CarouselIndicatorRow: 40 x 4 dp pills, white at 30% alpha;
// CyclePageAction: the page index advances and wraps, then the row scrolls to it; DragStateEffect,
// built, pauses it while a finger drags).

/** Time each banner stays before the carousel moves on to the next one. */
private const val CAROUSEL_BANNER_CYCLE_MILLIS = 5_000L

@Composable
fun CarouselBanner(
    channel: Channel,
    widthSizeExpanded: Boolean,
    widthSizeMedium: Boolean,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    carouselBannerOnContentClick: (Channel, Content) -> Unit = navigation::carouselBannerOnContentClick,
) {
    val contents = channel.allChildren
    if (contents.isEmpty()) return

    val listState = rememberLazyListState()
    val pageIndex = remember(channel.pid) { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()

    // The first commit's drag effect: a drag pauses the cycle, its end moves the index to the banner
    // now shown first.
    val settled = remember(channel.pid) { mutableStateOf(true) }
    LaunchedEffect(listState) { DragStateEffect(listState, settled, pageIndex) }
    // Each index change restarts the wait, so a swipe gives the new banner its full time.
    LaunchedEffect(pageIndex.intValue, contents.size, settled.value) {
        if (!settled.value) return@LaunchedEffect
        delay(CAROUSEL_BANNER_CYCLE_MILLIS)
        val next = if (pageIndex.intValue < contents.size - 1) pageIndex.intValue + 1 else 0
        pageIndex.intValue = next
        listState.animateScrollToItem(next)
    }

    Column(
        modifier = modifier.testTag("CarouselBanner - Pid: ${channel.pid}"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyRow(
            state = listState,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
            modifier = Modifier.fillMaxWidth(),
        ) {
            itemsIndexed(contents, key = { index, content -> "${content.pid}-$index" }) { _, content ->
                // As the first commit's CarouselItemContent: a subscription item draws the
                // subscription card, a Taboola item the Taboola unit (over a gradient), the others
                // the banner; Subscription is tested first.
                when (content) {
                    is Subscription -> CarouselBannerItemSubscription(
                        isWidthSizeExpanded = widthSizeExpanded,
                        modifier = Modifier.fillParentMaxWidth().aspectRatio(1.77f),
                    )
                    is Taboola -> CarouselBannerItemTaboola(
                        isWidthSizeExpanded = widthSizeExpanded,
                        taboola = content,
                        modifier = Modifier.fillParentMaxWidth().aspectRatio(1.77f).verticalGradient(
                            listOf(Color.Transparent, Color.Transparent, colorsMaterialTheme().primaryContainer),
                        ),
                    )
                    else -> CarouselBannerItem(
                        content = content,
                        isWidthSizeExpanded = widthSizeExpanded,
                        onContentClick = { carouselBannerOnContentClick(channel, content) },
                        modifier = Modifier.fillParentMaxWidth(),
                    )
                }
            }
        }
        if (contents.size > 1) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(vertical = 12.dp),
            ) {
                contents.indices.forEach { index ->
                    Box(
                        modifier = Modifier
                            .size(40.dp, 4.dp)
                            .background(
                                color = if (index == pageIndex.intValue) Color.White else Color.White.copy(alpha = 0.3f),
                                shape = CircleShape,
                            )
                            .clickable {
                                pageIndex.intValue = index
                                scope.launch { listState.animateScrollToItem(index) }
                            }
                            .testTag("CarouselBanner.CarouselBannerBannerIndicator.$index"),
                    )
                }
            }
        }
    }
}
