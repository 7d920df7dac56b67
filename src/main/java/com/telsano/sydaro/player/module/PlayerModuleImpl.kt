/*
 * Registers the player implementations with Koin: one shared PlaybackControl and five named
 * factories that build a new VideoPlayer on every lookup. Each factory takes a
 * LifecycleCoroutineScope from the caller's parameters, so callers must pass one when they resolve
 * a player. Only the ExoPlayer factory also pulls in GetSignedMediaUseCase and the shared
 * PlaybackControl.
 */
package com.telsano.sydaro.player.module

import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.module.PlayerModules
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.domain.usecase.GetSignedMediaUseCase
import com.telsano.sydaro.player.dailymotion.DailymotionVideoPlayerImpl
import com.telsano.sydaro.player.exoplayer.ExoVideoPlayerImpl
import com.telsano.sydaro.player.navigation.PlayerNavigationImpl
import com.telsano.sydaro.player.playback.PlaybackControlImpl
import com.telsano.sydaro.player.rumble.RumbleWebViewVideoPlayerImpl
import com.telsano.sydaro.player.youtube.YouTubeWebViewVideoPlayerImpl
import com.telsano.sydaro.player.youtube.YoutubeVideoPlayerImpl

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.ui.PlayerView as StyledPlayerView

import org.koin.core.module.Module
import org.koin.dsl.module

public class PlayerModuleImpl : PlayerModules() {

    /**
     * A new navigation object is built on every call, and it is kept outside the Koin graph.
     */
    public override fun getPlayerNavigationInstance(): PlayerNavigation {
        return PlayerNavigationImpl()
    }

    public override fun modules(): Module {
        return module {
            // Declared as single, so every ExoPlayer-backed player made by this module receives
            // the same PlaybackControl; its constructor argument is resolved from the container.
            single<PlaybackControl<StyledPlayerView>> { PlaybackControlImpl(get()) as PlaybackControl<StyledPlayerView> }
            factory<VideoPlayer<*>>(NamedExoPlayer) {
                // Reads the first injected parameter, so resolving this player without parameters
                // fails.
                val lcs: LifecycleCoroutineScope = it.get(0)
                val gsmuc: GetSignedMediaUseCase = get()
                val playbackControl: PlaybackControl<StyledPlayerView> = get()
                ExoVideoPlayerImpl(lcs, gsmuc, playbackControl) as VideoPlayer<*>
            }
            factory<VideoPlayer<*>>(NamedYoutubePlayer) {
                val lcs: LifecycleCoroutineScope = it.get(0)
                YoutubeVideoPlayerImpl(lcs) as VideoPlayer<*>
            }

            factory<VideoPlayer<*>>(NamedYoutubeWebViewPlayer) {
                val lcs: LifecycleCoroutineScope = it.get(0)
                YouTubeWebViewVideoPlayerImpl(lcs) as VideoPlayer<*>
            }

            factory<VideoPlayer<*>>(NamedDailymotionPlayer) {
                val lcs: LifecycleCoroutineScope = it.get(0)
                DailymotionVideoPlayerImpl(lcs) as VideoPlayer<*>
            }

            // Each factory binds the same VideoPlayer<*> type, so only the qualifier picks which
            // one runs.
            factory<VideoPlayer<*>>(NamedRumblePlayer) {
                val lcs: LifecycleCoroutineScope = it.get(0)
                RumbleWebViewVideoPlayerImpl(lcs) as VideoPlayer<*>
            }
        }
    }


}
