/*
 * Turns the domain AnalyticsManager callbacks into AnalyticsEvent objects and hands each one to
 * Analytics.sendAudienceEvent; firebaseScreen is the only method that calls
 * Analytics.sendFirebaseScreen instead. Navigation events carry only a parent PID and title, taken
 * from a Channel, from caller arguments, or from a fixed AnalyticsCustomPages entry. Watch events
 * also fill the child fields from the Movie or Song, along with a content type, its categories and
 * a provider type mapped from its media. The object keeps no fields, so each call builds and sends
 * its own event without depending on earlier calls.
 */
package com.telsano.sydaro.analytics

import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song

/**
 * Being a Kotlin object, one shared instance serves every caller of AnalyticsManager.
 */
object AnalyticsManagerImpl : AnalyticsManager {

    /**
     * Only the channel is sent, with no child fields or content type, so the event is tied to the
     * channel page alone.
     */
    override fun audienceOnSeeLiveHome(channel: Channel) {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = channel.pid,
                parentTitle = channel.title,
            )
        )
    }

    // Movie Screen

    override fun audienceOnPlayLive(channel: Channel, movie: Movie) {
        // Sends the same fields as audienceOnPlayMovie; only contentType differs, LIVE_VIDEO here
        // against VIDEO_ON_DEMAND there.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.WATCH,
                parentPID = channel.pid,
                parentTitle = channel.title,
                childPID = movie.pid,
                childTitle = movie.title,
                childExternalPID = movie.externalId,
                contentType = AnalyticsContentType.LIVE_VIDEO,
                categories = movie.categoryName,
                contentProviderType = movie.media.mediaProviderToAnalyticsContentProviderType()
            )
        )
    }

    /**
     * The provider type comes from the movie's media through
     * mediaProviderToAnalyticsContentProviderType, so two movies on one channel can report
     * different providers.
     */
    override fun audienceOnPlayMovie(channel: Channel, movie: Movie) {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.WATCH,
                parentPID = channel.pid,
                parentTitle = channel.title,
                childPID = movie.pid,
                childTitle = movie.title,
                childExternalPID = movie.externalId,
                contentType = AnalyticsContentType.VIDEO_ON_DEMAND,
                categories = movie.categoryName,
                contentProviderType = movie.media.mediaProviderToAnalyticsContentProviderType()
            )
        )
    }

    /**
     * Although this is a NAVIGATION event, it still carries the movie as child with
     * VIDEO_ON_DEMAND. contentProviderType is omitted, so AnalyticsEvent's own default is sent.
     */
    override fun audienceOnSeeMovieContentDetails(channel: Channel, movie: Movie) {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = channel.pid,
                parentTitle = channel.title,
                childPID = movie.pid,
                childTitle = movie.title,
                childExternalPID = movie.externalId,
                contentType = AnalyticsContentType.VIDEO_ON_DEMAND,
                categories = movie.categoryName,
            )
        )
    }

    // Audio Screen
    override fun audienceOnSeeRadioDetail(channel: Channel) {
        // Same shape as the live home event: the channel is the parent and no child is set.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = channel.pid,
                parentTitle = channel.title,
            )
        )
    }

    // Podcast Screen
    override fun audienceOnSeePodcastDetail(channel: Channel) {
        // Identical in fields to audienceOnSeeRadioDetail; only the channel passed in tells the
        // two apart.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = channel.pid,
                parentTitle = channel.title,
            )
        )
    }

    // My Account Screen
    override fun audienceOnUserSeeMyAccount() {
        // Pages with no channel behind them take their PID and title from fixed
        // AnalyticsCustomPages entries.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_MY_ACCOUNT.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_MY_ACCOUNT.page_title,
            )
        )
    }

    override fun audienceOnUserSeeMyAccountEdit() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_MY_ACCOUNT_EDIT.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_MY_ACCOUNT_EDIT.page_title,
            )
        )
    }

    /**
     * Reports PAGE_MY_ACCOUNT_FORGOT_PASSWORD, an entry separate from the PAGE_FORGOT_PASSWORD
     * used by audienceOnUserSeeForgotPassword.
     */
    override fun audienceOnUserChangePassword() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_MY_ACCOUNT_FORGOT_PASSWORD.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_MY_ACCOUNT_FORGOT_PASSWORD.page_title,
            )
        )
    }

    /**
     * Unlike the other navigation methods, the caller supplies the PID and title directly, and
     * they are sent unchanged.
     */
    override fun audienceOnSeeHome(pid: String, title: String) {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = pid,
                parentTitle = title,
            )
        )
    }

    // Search Screen
    override fun audienceOnSeeSearch() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_SEARCH.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_SEARCH.page_title,
            )
        )
    }

    // Help GeneralScreen
    override fun audienceOnSeeHelp(title: String?) {
        // With title "Payments" the sent title becomes PAGE_HELP.page_title + " - Payments"; with
        // null it is the bare page title. The PID stays PAGE_HELP.page_pid either way.
        val endTitle = title?.let { " - $it" } ?: ""
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_HELP.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_HELP.page_title + endTitle,
            )
        )
    }

    /**
     * A fixed page with no suffix, unlike audienceOnSeeHelp.
     */
    override fun audienceOnSeeHelpContact() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_HELP_CONTACT.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_HELP_CONTACT.page_title,
            )
        )
    }

    override fun audienceOnPlayAudio(channel: Channel, song: Song) {
        // Audio on demand is reported under its channel; live audio under the song itself
        val isAudioOnDemand = song.songContentTypeToAnalyticsContentType() == AnalyticsContentType.AUDIO_ON_DEMAND
        // Any mapped type other than AUDIO_ON_DEMAND is sent as LIVE_AUDIO. For live audio, parent
        // and child PID are then both song.pid.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.WATCH,
                parentPID = if (isAudioOnDemand) channel.pid else song.pid,
                parentTitle = if (isAudioOnDemand) channel.title else song.title,
                childPID = song.pid,
                childTitle = song.title,
                childExternalPID = song.externalId,
                contentType = if (isAudioOnDemand) AnalyticsContentType.AUDIO_ON_DEMAND else AnalyticsContentType.LIVE_AUDIO,
                categories = song.categoryName,
                contentProviderType = song.media.mediaProviderToAnalyticsContentProviderType()
            )
        )
    }

    // Auth Screens
    override fun audienceOnUserRegister() {
        // REGISTER and the NAVIGATION event in audienceOnUserSeeRegister use the same page entry,
        // so only operationType separates finishing registration from viewing its screen.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.REGISTER,
                parentPID = AnalyticsCustomPages.PAGE_REGISTER.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_REGISTER.page_title,
            )
        )
    }

    override fun audienceOnUserLogin() {
        // Shares PAGE_LOGIN with audienceOnUserSeeLogin; LOGIN marks a completed sign-in rather
        // than a page view.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.LOGIN,
                parentPID = AnalyticsCustomPages.PAGE_LOGIN.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_LOGIN.page_title,
            )
        )
    }

    override fun audienceOnUserSeeLogin() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_LOGIN.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_LOGIN.page_title,
            )
        )
    }

    override fun audienceOnUserSeeForgotPassword() {
        // The auth-flow forgot-password page, not the account-area entry used by
        // audienceOnUserChangePassword.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_FORGOT_PASSWORD.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_FORGOT_PASSWORD.page_title,
            )
        )
    }

    override fun audienceOnUserSeeRegister() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_REGISTER.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_REGISTER.page_title,
            )
        )
    }

    // Routes Screen
    override fun audienceOnSeePrivacy() {
        // Each info page maps one-to-one to its own AnalyticsCustomPages entry.
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_INFO_PRIVACY.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_INFO_PRIVACY.page_title,
            )
        )
    }

    override fun audienceOnSeeTerms() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_INFO_USER_TERMS.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_INFO_USER_TERMS.page_title,
            )
        )
    }

    override fun audienceOnSeeEditorialPrinciples() {
        Analytics.sendAudienceEvent(
            AnalyticsEvent(
                operationType = AnalyticsOperationType.NAVIGATION,
                parentPID = AnalyticsCustomPages.PAGE_INFO_EDITORIAL_PRINCIPLES.page_pid,
                parentTitle = AnalyticsCustomPages.PAGE_INFO_EDITORIAL_PRINCIPLES.page_title,
            )
        )
    }

    /**
     * Builds no AnalyticsEvent and sets no operation type. All six strings go to
     * Analytics.sendFirebaseScreen unchanged, so empty values are passed through as given.
     */
    override fun firebaseScreen(
        screenName: String,
        parentPid: String,
        parentTitle: String,
        childPid: String,
        childTitle: String,
        childExtra: String
    ) {
        Analytics.sendFirebaseScreen(
            screenName = screenName,
            parentPid = parentPid,
            parentTitle = parentTitle,
            childPid = childPid,
            childTitle = childTitle,
            childExtra = childExtra,
        )
    }
}
