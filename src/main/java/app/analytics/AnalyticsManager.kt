/*
 * Sends each audience event to both the legacy Google Analytics tracker and Firebase, after
 * stamping it with the current session's user fields and a timestamp. Both trackers are lateinit
 * and must be assigned before the first sendEvent call. One lastUserProperty value is shared
 * across all calls to compare each event's user fields with the previous one.
 */
package app.analytics

import app.auth.crash
import app.session.SessionRepository
import app.ui2.toAnalyticsGender
import app.util.timestampGmt3
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object AnalyticsManager : KoinComponent {

    private val sessionRepository: SessionRepository by inject()

    lateinit var legacyTracker: Tracker
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Starts with every field empty; since the device type is always Android, the first sendEvent
     * always finds a difference and sets all five properties.
     */
    private var lastUserProperty = AnalyticsUserProperty("", "", "", "", "")

    /**
     * Lowercases, turns spaces and slashes into underscores, drops anything outside a-z, 0-9,
     * underscore and hyphen, then keeps at most 40 characters. For example My Page/Home! becomes
     * my_page_home; input with no allowed character, such as !!!, gives null.
     */
    fun sanitizeName(name: String): String? {
        var sanitizedName = name.lowercase()

        sanitizedName = sanitizedName.replace(" ", "_")
        sanitizedName = sanitizedName.replace("/", "_")
        sanitizedName = sanitizedName.replace(Regex("[^a-z_0-9-]"), "")

        sanitizedName = sanitizedName.take(40)

        return sanitizedName.ifEmpty { null }
    }

    fun sendEvent(event: AnalyticsEvent) {
        // Errors while sending analytics are swallowed
        runCatching {
            // If the session lookup throws, or either tracker was never assigned, runCatching
            // catches the exception and the event is not sent.
            val session = sessionRepository.getSession()

            if (session == null) {
                event.userType = UserType.ANONYMOUS
                // Without a session the age range and location become a single space, not empty
                // strings.
                event.userAgeRange = " "
                event.userGenre = Gender.EMPTY
                event.userLastLocation = " "
            } else {
                // The user is taken from the first component of the session.
                val user = session.first
                event.userType = UserType.AUTHENTICATED
                event.userAgeRange = user.ageRange
                event.userGenre = user.gender.toAnalyticsGender()
                event.userLastLocation = user.lastLocation
            }

            event.timestamp = timestampGmt3()

            // The legacy hit is sent before the Firebase log; if the first send throws, the
            // Firebase log and the user-property update are skipped.
            legacyTracker.send(event.buildEventBuilder().build())
            firebaseAnalytics.logEvent("sydaro_audience", event.toBundle())


            val newProperty = AnalyticsUserProperty(
                upUserDeviceType = event.userDeviceType,
                upUserType = event.userType.value,
                upUserGenre = event.userGenre.value,
                upUserAgeRange = event.userAgeRange,
                upUserLastLocation = event.userLastLocation
            )

            // User properties are only sent when they changed since the last event
            if (newProperty != lastUserProperty) {
                lastUserProperty = newProperty
                for (entry in newProperty.toMap()) {
                    firebaseAnalytics.setUserProperty(entry.key, entry.value)
                }
            }

            Timber.tag("AnalyticsEvent").d(event.toString())

            crash()
        }
    }
}
