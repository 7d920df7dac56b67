/*
 * Builds the see-more path from a channel pid. For ChannelArgs the normalized key goes into the
 * path, and the arguments are saved under that full path string rather than under the route
 * template.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class SeeMoreRoute: BaseRoute(route = "see_more/{channelPid}", fallbackTitle = "see_more_screen") {
    companion object {
        val SEE_MORE = SeeMoreRoute()

        /**
         * Trims, upper-cases and prefixes CHA_ unless the value already starts with CHA: " news "
         * gives CHA_NEWS, "cha9" stays CHA9, and a blank pid gives null.
         */
        fun normalizeChannelKey(pid: String): String? =
            pid.trim()
                .takeIf { it.isNotEmpty() }
                ?.uppercase()
                ?.let { if (it.startsWith("CHA")) it else "CHA_$it" }
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        val path = when (args) {
            null -> route
            is ChannelArgs -> {
                val channelKey = normalizeChannelKey(args.channel.pid)
                ("see_more/${channelKey ?: "CHA_COLUNISTAS"}").also {
                    savedStateHandle[it] = args
                }
            }

            else -> route
        }
        return path
    }

}
