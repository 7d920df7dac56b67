/*
 * Declares a navigation contract in which almost every destination method defaults to a no-op, so
 * an implementation overrides only the routes it supports. The helper methods with bodies route a
 * clicked item by its runtime type, its routeType, or its parent channel's type and layout, and
 * call those overridable methods. Several helpers copy the channel with isRestrictedContent set to
 * true before passing it on. The nested Navigate interface is the lower layer passed in through
 * init. Its default destination methods do not navigate; they only update bar-tab selection.
 */
package com.telsano.sydaro.domain.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.ChannelType
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.RouteType
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination

interface MainNavigation {

    /**
     * The default ignores the given Navigate, so an implementation that needs it must store it
     * itself.
     */
    fun init(navigate: Navigate) = Unit

    enum class DetailsScreenType {
        Program,
        WithPlayer
    }

    fun navigateToHome() = Unit
    fun navigateToUserRegister() = Unit
    fun navigateToUserProfile(
        goToConfig: Boolean = false,
        goToEditProfile: Boolean = false,
    ) = Unit

    fun navigateToHelp() = Unit
    fun navigateToUserContact() = Unit
    fun navigateToUserConfig() = Unit
    fun navigateToUserSubscription() = Unit
    fun navigateToUserSubscriptionBillsHistory() = Unit
    fun navigateToUserChangePassword() = Unit

    fun navigateToUserRemoveAccount() = Unit
    fun navigateToUserAvatarChooser() = Unit

    fun navigateToPasswordReset() = Unit
    fun navigateToPasswordSuccess(email: String) = Unit
    fun navigateToConfirmEmailResult(token: String) = Unit
    fun navigateToUserRegistrationResult(
        edit: Boolean = false,
        reconfirm: Boolean = false,
    ) = Unit

    fun navigateToSearch() = Unit
    fun navigateToFilter() = Unit

    fun navigateToError(
        errorSubtitle: String? = null,
        errorTitle: String? = null,
    ) = Unit

    /**
     * The single-argument overload opens the channel alone; the overload below also carries the
     * specific movie.
     */
    fun navigateToContent(channel: Channel) = Unit
    fun navigateToContent(channel: Channel, movie: Movie) = Unit

    fun navigateTo(destination: NavigationDestination.BarDestination) = Unit
    fun navigateToLive(pid: String = "", screenTitle: String = "") = Unit


    fun navigateFromVideoProgram(
        channel: Channel,
        movie: Movie? = null,
    ) = Unit

    fun navigateFromAudioProgram(
        channel: Channel,
        song: Song? = null,
    ) = Unit

    fun navigateFromLiveAudioProgram(
        channel: Channel,
        song: Song? = null,
    ) = Unit

    fun navigateToWebView(value: String) = Unit
    fun navigateUp() = Unit
    fun popBackStack() = Unit

    fun navigateToLogin(onSuccess: () -> Unit = {}) = Unit
    fun navigateToUserUpdate(isUpdateRegister: Boolean, onSuccess: () -> Unit) = Unit


    fun verifyUserValidations(
        userHasRights: Boolean = true,
        doAfter: () -> Unit,
    ) = Unit

    fun showRestrictedContentDialog(
    ) = Unit

    @Deprecated("Try not to use this")
    fun openGenericContent(channel: Channel, content: Content) {
        if (content is Channel) {
            when (content.channelType) {
                // For Channel content the channel parameter is ignored; the content itself is
                // passed on, copied with isRestrictedContent forced to true. Here firstSong is
                // passed even when it is null.
                ChannelType.LIVEAUDIOPROGRAM -> navigateFromLiveAudioProgram(
                    channel = content.copy(isRestrictedContent = true),
                    song = content.firstSong
                )

                // When firstSong is null, a blank Song is built from the original content's flags,
                // not from the copy's forced true. So a channel with isRestrictedContent false
                // yields an unrestricted placeholder song.
                ChannelType.AUDIOPROGRAM -> navigateFromAudioProgram(
                    channel = content.copy(isRestrictedContent = true),
                    song = content.firstSong
                        ?: Song(
                            isRestrictedContent = content.isRestrictedContent,
                            userHasRights = content.userHasRights
                        ),
                )

                // Live video channels are opened by pid alone; the rest of the channel is dropped.
                ChannelType.LIVEVIDEOPROGRAM -> navigateToLive(pid = content.pid)
                ChannelType.VIDEOPROGRAM -> navigateToContent(content.copy(isRestrictedContent = true))
                else -> navigateToContent(content.copy(isRestrictedContent = true))
            }
        }
        // For Movie and Song, the enclosing channel's type picks the route, not a field of the
        // content.
        if (content is Movie) {
            when (channel.channelType) {
                ChannelType.LIVEVIDEOPROGRAM -> navigateToLive(pid = content.pid)
                ChannelType.VIDEOPROGRAM -> navigateToContent(channel, content)
                else -> navigateToContent(channel, content)
            }
        }
        if (content is Song) {
            when (channel.channelType) {
                // Any channel type other than AUDIOPROGRAM, including the live one, takes the live
                // audio route.
                ChannelType.LIVEAUDIOPROGRAM -> navigateFromLiveAudioProgram(channel, content)
                ChannelType.AUDIOPROGRAM -> navigateFromAudioProgram(channel, content)
                else -> navigateFromLiveAudioProgram(channel, content)
            }
        }
    }

    /**
     * The default null means no click listener, so callers must handle a missing handler.
     */
    fun getOnLinkClickListener(
        context: Context,
        contentDescription: String,
    ): (() -> Unit)? = null

    /**
     * Unlike openGenericContent, Movie and Song are routed here by their own routeType rather than
     * by the channel's type.
     */
    fun carouselBannerOnContentClick(channel: Channel, content: Content) {


        // This when has no else branch, so a Content of any other subtype does nothing.
        when (content) {

            is Movie -> {

                when (content.routeType) {

                    RouteType.LIVE -> navigateToLive(pid = content.pid)

                    else -> {
                        navigateFromVideoProgram(
                            channel = channel,
                            movie = content
                        )
                    }
                }

            }

            is Song -> {

                // Prefer a parent channel other than the one currently shown
                val parentContent = content.parentChannels.find { it != channel.pid }

                // Example: with parentChannels ["a", "b"] and channel.pid "a", pid becomes "b". If
                // the list holds only "a" or is empty, pid falls back to "a".
                val pid = parentContent ?: channel.pid

                when (content.routeType) {
                    RouteType.RADIO -> {
                        navigateFromLiveAudioProgram(
                            channel = Channel(
                                pid = pid,
                                isRestrictedContent = true
                            ),
                            song = content
                        )
                    }

                    RouteType.PODCAST -> {
                        navigateFromAudioProgram(
                            channel = Channel(
                                pid = pid,
                                isRestrictedContent = true
                            ),
                            song = content
                        )
                    }

                    else -> {
                        // A song with any other route opens the carousel's channel, not the song.
                        navigateToContent(channel)
                    }
                }

            }

            is Channel -> {
                navigateToContent(content)
            }
        }
    }

    fun channelScreenListSongOnSongClick(
        channel: Channel,
        song: Song,
    ) {
        // Only AUDIOPROGRAM takes the non-live audio route; every other type uses the live audio
        // route.
        when (channel.channelType) {
            ChannelType.AUDIOPROGRAM -> navigateFromAudioProgram(channel, song)
            ChannelType.LIVEAUDIOPROGRAM -> navigateFromLiveAudioProgram(channel, song)
            else -> navigateFromLiveAudioProgram(channel, song)
        }
    }

    fun channelScreenListSongOnSeeMoreClick(channel: Channel) {
        when (channel.channelType) {
            // No song is passed, so the callee gets its default null song.
            ChannelType.AUDIOPROGRAM -> navigateFromAudioProgram(channel)
            ChannelType.LIVEAUDIOPROGRAM -> navigateFromLiveAudioProgram(channel)
            else -> navigateFromLiveAudioProgram(channel)
        }
    }

    fun channelScreenListChannelOnContentClick(channel: Channel) {

        // Portrait podcast and program layouts collapse to PORTRAIT on the copy, and every copy is
        // marked restricted.
        var tempChannel = if (
            channel.channelLayout == ChannelLayout.PORTRAIT_PODCAST ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PROGRAM
        ) {
            channel.copy(
                isRestrictedContent = true,
                channelLayout = ChannelLayout.PORTRAIT,
            )
        } else {
            channel.copy(
                isRestrictedContent = true,
            )
        }

        // These checks read the original channel, because tempChannel's layout may already have
        // been rewritten to PORTRAIT. The audio test comes first, so a VIDEOPROGRAM channel with
        // the PORTRAIT_PODCAST layout, or with hasSongs true, still goes to audio.
        if (
            channel.channelType == ChannelType.AUDIOPROGRAM ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PODCAST ||
            channel.hasSongs
        ) {

            // tempChannel.isRestrictedContent is always true here, so the placeholder song is
            // always restricted.
            navigateFromAudioProgram(
                channel = tempChannel,
                song = tempChannel.firstSong
                    ?: Song(
                        isRestrictedContent = tempChannel.isRestrictedContent,
                        userHasRights = tempChannel.userHasRights
                    ),
            )

        } else if (
            channel.channelType == ChannelType.VIDEOPROGRAM ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PROGRAM
        ) {

            // The video route is opened without a movie, so the callee gets its default null
            // movie.
            navigateFromVideoProgram(tempChannel)
        } else {
            navigateToContent(tempChannel)
        }

    }

    fun channelScreenListMovieOnMovieClick(channel: Channel, movie: Movie) {

        // Only VIDEOPROGRAM channels use the video-program route; all other types open content
        // with the movie attached.
        when (channel.channelType) {
            ChannelType.VIDEOPROGRAM -> navigateFromVideoProgram(channel, movie)
            else -> navigateToContent(channel, movie)
        }


    }

    fun channelScreenListMovieOnSeeMoreClick(channel: Channel) {

        when (channel.channelType) {
            ChannelType.VIDEOPROGRAM -> navigateFromVideoProgram(channel)
            else -> navigateToContent(channel)
        }


    }

    fun channelScreenListChannelOnSeeMoreClick(channel: Channel) {

        // Unlike the content-click handler, this copy keeps the channel's original
        // isRestrictedContent.
        val tempChannel = if (
            channel.channelLayout == ChannelLayout.PORTRAIT_PODCAST ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PROGRAM
        ) {
            channel.copy(
                channelLayout = ChannelLayout.PORTRAIT,
            )
        } else {
            channel
        }

        // copy does not change channelType, so the tempChannel type tests equal tests on channel.
        // The layout tests read the original layout, so PORTRAIT_PODCAST goes to audio and
        // PORTRAIT_PROGRAM goes to the see-more route.
        if (
            tempChannel.channelType == ChannelType.AUDIOPROGRAM ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PODCAST
        ) {

            navigateFromAudioProgram(channel = tempChannel)

        } else if (
            tempChannel.channelType == ChannelType.VIDEOPROGRAM ||
            channel.channelLayout == ChannelLayout.PORTRAIT ||
            channel.channelLayout == ChannelLayout.PORTRAIT_PROGRAM ||
            channel.channelLayout == ChannelLayout.AVATAR
        ) {

            // Plain PORTRAIT and AVATAR layouts also land here, whatever their channel type,
            // unless the audio test above already matched.
            navigateToProgramSeeMore(tempChannel)
        } else {
            navigateToContent(tempChannel)
        }

    }


    /**
     * With this no-op default, the see-more route above does nothing unless an implementation
     * overrides it.
     */
    fun navigateToProgramSeeMore(channel: Channel) = Unit
    fun detailsScreenOnMovieClick(channel: Channel, movie: Movie) {
        // The movie's routeType decides here; a live movie is opened by its pid alone.
        when (movie.routeType) {
            RouteType.LIVE -> navigateToLive(movie.pid)
            else -> navigateFromVideoProgram(channel, movie)
        }
    }

    /**
     * The default emits no UI.
     */
    @Composable
    fun ScreenTournament(pid: String, modifier: Modifier) = Unit


    /**
     * The default always reports 0 entries, whatever navigation has happened.
     */
    fun currentBackQueueSize(): Int = 0
    /**
     * navigateUp, popBackStack and currentBackQueueSize have no bodies, so every implementation
     * must supply them. The two destination methods may be left as they are.
     */
    interface Navigate {

        fun navigateToDestination(
            destination: NavigationDestination,
            isSingleTop: Boolean = true,
        ) {
            // Only bar destinations touch selection state. The isSelected test must come before
            // the assignment below, because afterwards it is always true and a reselect could no
            // longer be detected.
            if (destination is NavigationDestination.BarDestination) {
                if (destination.isSelected) destination.onReselected()
                NavigationDestination.cleanSelected()
                destination.isSelected = true
            }

        }

        fun navigateToDestinationWithArgs(
            args: NavigationDestination.Args,
            destination: NavigationDestination,
            isSingleTop: Boolean = true,
        ) {
            // The default ignores args and isSingleTop and applies the same bar-selection update
            // as navigateToDestination.
            if (destination is NavigationDestination.BarDestination) {
                if (destination.isSelected) destination.onReselected()
                NavigationDestination.cleanSelected()
                destination.isSelected = true
            }

        }

        fun navigateUp()
        fun popBackStack()

        fun currentBackQueueSize(): Int
    }

}
