package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Song
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Detalhe de um podcast: o canal do podcast e o episódio ([Song]) escolhido. A rota leva os dois
 * pids; os argumentos completos ficam no [SavedStateHandle] sob a rota preenchida.
 */
object PodcastDetailDestination : NavigationDestination(
    route = "${Values.ROUTE}/{${Values.ARGUMENT_CHANNEL_PID}}/{${Values.ARGUMENT_SONG_PID}}",
    screenName = "podcast_detail_screen",
) {
    @Parcelize
    data class Args(
        val channel: Channel,
        val song: Song,
    ) : NavigationDestination.Args

    /**
     * songPid defaults to "", but channelPid has no default and is required.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(Values.ARGUMENT_CHANNEL_PID) { type = NavType.StringType },
            navArgument(Values.ARGUMENT_SONG_PID) { type = NavType.StringType; defaultValue = "" },
        )

    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink(route) + getNavDeeplink("${Values.ROUTE}/{${Values.ARGUMENT_CHANNEL_PID}}")

    /**
     * An empty song pid falls back to the channel pid: channel "c9" with an empty song gives
     * "podcasts/c9/c9". The args are stored under that path.
     */
    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        if (args !is Args) return route
        val channelPid = args.channel.pid
        val songPid = args.song.pid.ifEmpty { null } ?: channelPid
        return "${Values.ROUTE}/$channelPid/$songPid".also { savedStateHandle[it] = args }
    }

    /**
     * "abc" becomes "CHA_ABC" and "42" becomes "SNG_42"; a missing song pid falls back to the
     * channel pid. Without saved args (a deep link) the channel is loaded by its pid.
     */
    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args {
        val channelPid = arguments?.getString(Values.ARGUMENT_CHANNEL_PID)?.uppercase(Locale.ROOT)
            ?.let { if (it.startsWith("CHA")) it else "CHA_$it" }
            .orEmpty()
        val songPid = arguments?.getString(Values.ARGUMENT_SONG_PID)?.trim()
            ?.takeIf { it.isNotEmpty() && it != arguments?.getString(Values.ARGUMENT_CHANNEL_PID) }
            ?.uppercase(Locale.ROOT)
            ?.let { if (it.startsWith("SNG")) it else "SNG_$it" }
            ?: channelPid
        return savedStateHandle["${Values.ROUTE}/$channelPid/$songPid"] ?: Args(
            channel = Channel(pid = channelPid, shouldLoadChannel = true),
            song = Song(pid = songPid),
        )
    }

    private object Values {
        const val ROUTE = "podcasts"
        const val ARGUMENT_CHANNEL_PID = "channelPid"
        const val ARGUMENT_SONG_PID = "songPid"
    }
}
