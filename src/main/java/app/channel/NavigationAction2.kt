/*
 * Turns one Channel into a navigation step run through a Navigator2. The stored completed code
 * picks the target when invoke runs, and every path except the player goes through the navigator's
 * navigate controller.
 */
package app.channel

import app.lambda.CollectionUtils
import app.model.Channel
import app.model.Video
import app.navigation2.ChannelArgs2
import app.navigation2.ChannelContentArgs2
import app.navigation2.DetailRoute
import app.navigation2.PodcastSeeMoreRoute
import navigation.ScreenType
import kotlin.jvm.functions.Function0

/**
 * Channel action: [completed] 0 opens the see-more screen, 1 and 2 open the
 * detail screen, any other value opens the player.
 */
class NavigationAction2 : Function0<Unit> {
    val completed: Int
    val navigator: Navigator2
    val channel: Channel

    constructor(navigator: Navigator2, channel: Channel, completed: Int) {
        this.completed = completed
        this.navigator = navigator
        this.channel = channel
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * build identical objects.
     */
    constructor(channel: Channel, navigator: Navigator2, completed: Int) {
        this.completed = completed
        this.channel = channel
        this.navigator = navigator
    }

    override fun invoke() {
        val i = this.completed
        val channel = this.channel
        val navigator2 = this.navigator
        if (i != 0) {
            if (i != 1) {
                // Codes 1 and 2 run the same steps; any code above 2, and any negative one,
                // reaches the player.
                if (i != 2) {
                    navigator2.openPlayer(channel)
                    return
                }
                val subtract2 = CollectionUtils.subtract(channel.channelDrop, channel.movieDrop)
                // The first element of the subtraction, cast to Video, picks the screen: a video
                // gives ScreenType.WithPlayer with that video as content, while null gives
                // ScreenType.Program with the channel itself as content.
                val video2 = CollectionUtils.firstOrNull(subtract2) as Video?
                navigator2.navigate.navigate(
                    ChannelContentArgs2(
                        channel,
                        video2 ?: channel,
                        if (video2 != null) ScreenType.WithPlayer else ScreenType.Program
                    ),
                    DetailRoute,
                    false
                )
                return
            }
            val subtract = CollectionUtils.subtract(channel.channelDrop, channel.movieDrop)
            val video = CollectionUtils.firstOrNull(subtract) as Video?
            navigator2.navigate.navigate(
                ChannelContentArgs2(
                    channel,
                    video ?: channel,
                    if (video != null) ScreenType.WithPlayer else ScreenType.Program
                ),
                DetailRoute,
                false
            )
            return
        }
        // Code 0 sends only ChannelArgs2 and, unlike the detail routes, passes true as the last
        // argument.
        navigator2.navigate.navigate(ChannelArgs2(channel), PodcastSeeMoreRoute, true)
    }
}
