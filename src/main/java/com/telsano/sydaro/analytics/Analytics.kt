/*
 * Sends audience events to both the legacy Google Analytics tracker and Firebase, and logs
 * Firebase screen views. init must run before either send method, because both trackers are
 * lateinit properties. sendAudienceEvent fills the event's user fields from the logged user (or
 * anonymous defaults) and stamps a timestamp. It then sends the event to both backends and pushes
 * Firebase user properties only when they changed since the last call. sendFirebaseScreen
 * normalizes every name before logging, and it has no runCatching, so calling it before init
 * throws.
 */
package com.telsano.sydaro.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.telsano.sydaro.R
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.extension.getFormattedTimestamp
import com.telsano.sydaro.util.toAnalyticsUserGender
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

@Suppress("unused")
object Analytics : KoinComponent {

	private val userRepository: UserRepository by inject()

	lateinit var legacyTracker: Tracker

	lateinit var firebaseAnalytics: FirebaseAnalytics

	/**
	 * Holds the user properties last pushed to Firebase; a new AnalyticsUserProperty is compared
	 * with it using !=, so unchanged user data is not set again on every event.
	 */
	private var lastProperty = AnalyticsUserProperty()

	fun init(context: Context) {
		Firebase.analytics
		firebaseAnalytics = FirebaseAnalytics.getInstance(context)

		val legacyTrackingId = context.getString(R.string.ga_legacy_trackingId)
		legacyTracker = GoogleAnalytics.getInstance(context).newTracker(legacyTrackingId)
		legacyTracker.enableAutoActivityTracking(true)
		Timber.tag("AnalyticsEvent").d("legacyTracker: $legacyTrackingId")
	}

	fun sendAudienceEvent(analyticsEvent: AnalyticsEvent) {

		// Any exception inside is discarded, including an uninitialized tracker, so a failed send
		// is silent and the debug log below is skipped.
		runCatching {

			userRepository.getLoggedUser().apply {
				// With no logged user, the event is marked anonymous and age range and location
				// get a single-space placeholder.
				if (this == null) {
					analyticsEvent.apply {
						sydaro_user_type = AnalyticsUserType.ANONYMOUS
						sydaro_user_age_range = " "
						sydaro_user_genre = AnalyticsUserGender.EMPTY
						sydaro_user_last_location = " "
					}
				} else {
					analyticsEvent.apply {
						sydaro_user_type = AnalyticsUserType.AUTHENTICATED
						sydaro_user_age_range = first.ageRange
						sydaro_user_genre = first.gender.toAnalyticsUserGender()
						sydaro_user_last_location = first.lastLocation
					}
				}
			}

			analyticsEvent.sydaro_timestamp = getFormattedTimestamp()

			legacyTracker.send(analyticsEvent.asEventBuilder().build())

			firebaseAnalytics.logEvent("sydaro_audience", analyticsEvent.asEventBundle())

			// lastProperty is replaced before the loop, so if a setUserProperty call or cast
			// throws, the same properties are not retried on the next event.
			val newProperty = AnalyticsUserProperty(analyticsEvent).takeIf { it != lastProperty }
			newProperty?.let { property ->
				lastProperty = property
				property.getHash().forEach { entry ->
					firebaseAnalytics.setUserProperty(entry.key as String, entry.value as String)
				}
			}

			Timber.tag("AnalyticsEvent").d("sendAudienceEvent: $analyticsEvent")
		}
	}

	fun sendFirebaseScreen(
		screenName: String,
		parentPid: String = "",
		parentTitle: String = "",
		childPid: String = "",
		childTitle: String = "",
		childExtra: String = "")
	{
		// A screen name that is empty after normalizing logs nothing at all.
		val normalizedScreenName = normalize(screenName) ?: return

		val bundle = Bundle().apply {
			putString("screen_name", normalizedScreenName)
		}
		// Firebase reads (and may change) the bundle it is handed after logEvent returns: it gets a
		// copy, so screen_name stays in the bundle the second event reuses.
		firebaseAnalytics.logEvent("screen_view", Bundle(bundle))
		Timber.tag("AnalyticsEvent").d("screen_view: $normalizedScreenName")

		// Each optional field is added only if it is non-empty after normalize, so blank defaults
		// are left out.
		with(bundle) {
			normalize(parentPid)?.apply { putString("sydaro_parent_pid", this) }
			normalize(parentTitle)?.apply { putString("sydaro_parent_title", this) }
			normalize(childPid)?.apply { putString("sydaro_child_pid", this) }
			normalize(childTitle)?.apply { putString("sydaro_child_title", this) }
			normalize(childExtra)?.apply { putString("sydaro_child_extra", this) }
		}
		// screen_name is always the one entry, so a size above 1 means at least one optional field
		// survived; with only childTitle "Home" the bundle has 2 entries and the event is sent.
		if(bundle.size() > 1) {
			firebaseAnalytics.logEvent("sydaro_child_extra", bundle)
			Timber.tag("AnalyticsEvent").d("sydaro_child_extra: $bundle")
		}
	}

	/**
	 * Lowercases, turns spaces and slashes into underscores, and drops anything outside a-z,
	 * digits, underscore and hyphen, then keeps 40 chars: "Princípios Editoriais" becomes
	 * "princpios_editoriais"; an all-stripped result returns null.
	 */
	private fun normalize(value: String): String? =
		value.lowercase()
			.replace(" ", "_")
			.replace("/", "_")
			.replace("""[^a-z_0-9-]""".toRegex(), "")
			.take(40)
			.takeIf { it.isNotEmpty()}
}
