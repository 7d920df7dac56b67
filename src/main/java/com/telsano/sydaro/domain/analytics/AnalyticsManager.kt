/*
 * Declares the analytics hooks that the app calls for screen views, playback, and login or
 * registration. Every method has an empty default body, so an implementation overrides only the
 * events it reports, and a call to any other method does nothing.
 */
package com.telsano.sydaro.domain.analytics

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song

interface AnalyticsManager {
    /**
     * Every argument except screenName defaults to an empty string, so callers pass only those
     * that apply.
     */
    fun firebaseScreen(
        screenName: String,
        parentPid: String = "",
        parentTitle: String = "",
        childPid: String = "",
        childTitle: String = "",
        childExtra: String = ""
    ) {
    }

    /**
     * Analytics screen view
     * - Home
     * - Help
     * - Movie Content details
     */

    fun audienceOnSeeHome(pid: String, title: String) {}

    fun audienceOnSeeRadioDetail(channel: Channel) {}

    fun audienceOnSeeLiveHome(channel: Channel) {}

    fun audienceOnSeePodcastDetail(channel: Channel) {}

    fun audienceOnSeeMovieContentDetails(channel: Channel, movie: Movie) {}

    fun audienceOnSeeSearch() {}

    /**
     * The title is nullable and defaults to null, so the help screen can be reported without one.
     */
    fun audienceOnSeeHelp(title: String? = null) {}

    fun audienceOnSeeHelpContact() {}

    fun audienceOnSeeTerms() {}

    fun audienceOnSeePrivacy() {}

    fun audienceOnSeeEditorialPrinciples() {}

    fun audienceOnUserSeeLogin() {}

    fun audienceOnUserSeeRegister() {}

    fun audienceOnUserSeeForgotPassword() {}

    fun audienceOnUserSeeMyAccount() {}

    fun audienceOnUserSeeMyAccountEdit() {}

    /**
     * Analytics player
     * - Play movie
     * - Play audio
     * - Play live
     */

    fun audienceOnPlayMovie(channel: Channel, movie: Movie) {}

    fun audienceOnPlayAudio(channel: Channel, song: Song) {}

    /**
     * Live playback passes a Movie together with its channel, the same as on-demand playback.
     */
    fun audienceOnPlayLive(channel: Channel, movie: Movie) {}

    /**
     * Analytics login and register
     * - Register
     * - Login
     * - Change password
     */

    fun audienceOnUserLogin() {}

    fun audienceOnUserRegister() {}

    fun audienceOnUserChangePassword() {}
}
