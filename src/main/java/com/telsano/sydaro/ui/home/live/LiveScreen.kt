package com.telsano.sydaro.ui.home.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.AdView
import com.telsano.sydaro.ui.component.PlayerComponent
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

// Written for the build: LiveContent (the live route) calls it with the route's args, the
// host-level LiveScreenViewModel and the window size, its fifth parameter defaulted; the first
// commit has no body for it. After the renamed twin app/ui/live/LiveScreen.kt: the player (the
// player module's fragment through PlayerNavigation, hosted by PlayerComponent) with the playing
// content's title, the channel's ad slot, then the "Agora" / "Programação" tabs
// (LiveScreenLiveContents, LiveScreenEpg), in one scrolling column. The channel and its contents
// load when the route's pid or title changes; reselecting the tab reloads them with the EPG.

@Composable
fun LiveScreen(
    args: LiveDestination.Args,
    liveViewModel: LiveScreenViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    playerNavigation: PlayerNavigation = koinInject(),
) {
    val scope = rememberCoroutineScope()
    LiveDestination.onReselected = {
        scope.launch { liveViewModel.reload(scope) }
    }

    val uiLiveState by liveViewModel.uiLiveState.collectAsState()
    val uiPlayerState by liveViewModel.uiPlayerState.collectAsState()
    // One player fragment for the screen's lifetime; PlayerComponent prepares each new content in it.
    val playerControls = remember {
        playerNavigation.playerFragment(uiPlayerState.channel, uiPlayerState.content)
    }
    var selectedTab by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier
            .background(colorsMaterialTheme().background)
            .verticalScroll(rememberScrollState())
            .testTag("LiveScreen"),
    ) {
        PlayerComponent(
            isLandscape = windowWidthSize.isLandscape,
            playerControls = playerControls,
            playerState = uiPlayerState,
            playWhenReady = uiPlayerState.playWhenReady,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = uiPlayerState.content.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.SemiBold,
            style = typographyMaterialTheme().titleSmall,
        )
        AdView(
            adUnit = uiLiveState.channel.adUnit,
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
        )
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.fillMaxWidth(),
            containerColor = colorsMaterialTheme().background,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    color = colorsMaterialTheme().secondary,
                )
            },
            divider = emptyContent,
        ) {
            Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, content = nowTabText)
            Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, content = epgTabText)
        }
        if (selectedTab == 0) {
            LiveScreenLiveContents(
                onContentClick = liveViewModel::onContentClick,
                uiLiveState = liveViewModel.uiLiveState,
                uiPlayerState = liveViewModel.uiPlayerState,
                windowWidthSize = windowWidthSize,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        } else {
            LiveScreenEpg(
                loadEPG = { liveViewModel.loadEPG(it) },
                uiLiveState = liveViewModel.uiLiveState,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        }
    }

    LaunchedEffect(args.pid, args.screenTitle) {
        liveViewModel.deeplinkLivePid = args.pid
        liveViewModel.loadLiveChannels(this)
    }
}
