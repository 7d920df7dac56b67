/*
 * Models the events a player emits as a closed hierarchy. Each subclass passes its payload string
 * and a fixed event name up to PlayerEvent, so callers can match on the subclass with an
 * exhaustive when, or compare the name as a plain string. The payload is internal, so only code in
 * this module can read the raw string, while the typed fields are public. Most subclasses are
 * read-only after construction, but AdLoaded's script list and every PlayerState field are var and
 * can be changed after the object exists.
 */
package com.dailymotion.player.android.sdk.webview.events

import com.dailymotion.player.android.sdk.utils.KeepMarker

/**
 * Sealed class to hold player generated events based on what the player emitted
 * They are mostly immutable and are marked with @KeepMarker
 */
@KeepMarker
sealed class PlayerEvent(internal val payload: String, val name: String) {

    /**
     * Every field except duration has a null default, so duration must always be passed, even if
     * as null. createdTime and duration are Long here, while PlayerState holds video times as
     * Double.
     */
    @KeepMarker
    class VideoChange(
        payload: String,
        val videoId: String? = null,
        val title: String? = null,
        val createdTime: Long? = null,
        val ownerId: String? = null,
        val ownerUsername: String? = null,
        val ownerScreenname: String? = null,
        val duration: Long?,
    ) : PlayerEvent(payload, "videochange")

    /**
     * Its event name is playback_resolution rather than one matching the class name, so code that
     * matches on name must use that exact string.
     */
    @KeepMarker
    class PlaybackPermission(
        payload: String,
        val status: String,
        val reason: String,
    ) : PlayerEvent(payload, "playback_resolution")

    /**
     * verificationScripts is the only var here and may be null, which is a different case from an
     * empty list. skipOffset and the three flags are required and non-null.
     */
    @KeepMarker
    class AdLoaded(
        payload: String,
        val position: String,
        val skipOffset: Int,
        val skippable: Boolean,
        val autoplay: Boolean,
        var verificationScripts: List<VerificationScript>?
    ) : PlayerEvent(payload, "ad_loaded") {
        /**
         * As a data class, two scripts with the same resource, vendor and parameters compare equal
         * and hash alike. The event classes in this hierarchy are plain classes and compare by
         * identity.
         */
        @KeepMarker
        data class VerificationScript(
            val resource: String,
            val vendor: String,
            val parameters: String,
        )
    }

    /**
     * All four details are nullable but have no defaults, so every caller passes each one
     * explicitly, using null when it is absent.
     */
    @KeepMarker
    class AdEnd(
        payload: String,
        val type: String?,
        val position: String?,
        val reason: String?,
        val error: String?,
    ) : PlayerEvent(payload, "ad_end")

    /**
     * Every field is nullable and defaults to null, so a state can be created from the payload
     * alone and filled in field by field. A null field means the value was not set, not false or
     * zero. Playback speed and ad skip offset are Long, while times, durations and volume are
     * Double.
     */
    @KeepMarker
    class PlayerState(
        payload: String,
        var adDescription: String? = null,
        var adAdvertiserName: String? = null,
        var adCreativeAdId: String? = null,
        var adCreativeId: String? = null,
        var adEndedReason: String? = null,
        var adError: String? = null,
        var adId: String? = null,
        var adIsPlaying: Boolean? = null,
        var adIsSkippable: Boolean? = null,
        var adPosition: String? = null,
        var adSkipOffset: Long? = null,
        var adTitle: String? = null,
        var playerAspectRatio: String? = null,
        var playerIsCriticalPathReady: Boolean? = null,
        var playerIsPlaybackAllowed: Boolean? = null,
        var playerPlaybackPermissionReason: String? = null,
        var playerPresentationMode: String? = null,
        var playerScaleMode: String? = null,
        var videoIsCreatedForKids: Boolean? = null,
        var playerAreControlsEnabled: Boolean? = null,
        var playerIsMuted: Boolean? = null,
        var playerIsPlaying: Boolean? = null,
        var playerIsBuffering: Boolean? = null,
        var playerPlaybackSpeed: Long? = null,
        var playerIsNavigationEnabled: Boolean? = null,
        var playerIsReplayScreen: Boolean? = null,
        var videoIsPasswordRequired: Boolean? = null,
        var playerIsStartScreen: Boolean? = null,
        var playerIsAlertDialogDisplayed: Boolean? = null,
        var playerPrevVideo: String? = null,
        var playerNextVideo: String? = null,
        var videoOwnerId: String? = null,
        var videoOwnerUsername: String? = null,
        var videoOwnerScreenName: String? = null,
        var videoQualitiesList: List<String>? = null,
        var videoQuality: String? = null,
        var videoSubtitlesList: List<String>? = null,
        var videoSubtitles: String? = null,
        var videoId: String? = null,
        var videoTitle: String? = null,
        var videoCreatedTime: Double? = null,
        var playerVolume: Double? = null,
        var adTime: Double? = null,
        var adDuration: Double? = null,
        var videoTime: Double? = null,
        var videoDuration: Double? = null,
        var playerError: Error? = null,
        var adCompanion: AdCompanion? = null,
    ) : PlayerEvent(payload, "playerstate") {
        // This is a plain class, not a data class, so two companions with equal fields are not
        // equal under ==.
        @KeepMarker
        class AdCompanion(
            val id: String? = null,
            val adId: String? = null,
            val sequence: String? = null,
            val apiFramework: String? = null,
            val type: String? = null,
            val adCompanionRequired: Boolean? = null,
        )

        // Inside PlayerState the short name Error refers to this nested class rather than
        // kotlin.Error, which is the type the playerError field uses.
        @KeepMarker
        class Error(
            val title: String? = null,
            val message: String? = null,
        )
    }
}
