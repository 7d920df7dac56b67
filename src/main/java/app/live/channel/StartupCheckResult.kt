/*
 * Carries the version check, the subscription, logout and profile flags, and an optional live
 * channel as one value.
 */
package app.live.channel

import app.model.Channel
import app.model.CheckVersion

data class StartupCheckResult(
    val checkVersion: CheckVersion,
    val hasSubscriptions: Boolean,
    val liveChannel: Channel?,
    val shouldLogout: Boolean,
    val shouldUpdateUserProfile: Boolean,
) {
    /**
     * Prints the value under the name Result rather than the class name.
     */
    override fun toString(): String =
        "Result(checkVersion=$checkVersion, hasSubscriptions=$hasSubscriptions, liveChannel=$liveChannel, " +
            "shouldLogout=$shouldLogout, shouldUpdateUserProfile=$shouldUpdateUserProfile)"
}
