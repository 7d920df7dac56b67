package com.telsano.sydaro

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.telsano.sydaro.analytics.Analytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * What the app hands its trackers: the GA hits the stand-in tracker keeps and, through this shadow
 * (a class's `@Config(shadows = [AnalyticsSeen::class])`), each Firebase event and user property,
 * which then goes on to the real FirebaseAnalytics unchanged.
 */
@Implements(FirebaseAnalytics::class)
class AnalyticsSeen {
    @RealObject
    private lateinit var real: FirebaseAnalytics

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        firebase += "event $name " + params?.keySet()?.sorted()?.joinToString(", ", "{", "}") { "$it=${params.get(it)}" }
        reflector(Real::class.java, real).logEvent(name, params)
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        firebase += "user property $name=$value"
        reflector(Real::class.java, real).setUserProperty(name, value)
    }

    @ForType(FirebaseAnalytics::class)
    interface Real {
        @Direct fun logEvent(name: String, params: Bundle?)
        @Direct fun setUserProperty(name: String, value: String?)
    }

    /** Counts of what was handed over so far, to list what comes after. */
    data class Mark(val hits: Int, val events: Int)

    companion object {
        val firebase: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        fun gaHits(): List<Map<String, String>> =
            runCatching { Analytics.legacyTracker.sentHits() }.getOrDefault(emptyList())

        fun mark() = Mark(gaHits().size, firebase.size)

        /** The GA hits (category, action, label, custom dimensions) and Firebase calls since [from]. */
        fun since(from: Mark): String = buildString {
            append("GA hits:\n")
            gaHits().drop(from.hits).forEach { hit ->
                append("  category=${hit["&ec"]} action=${hit["&ea"] ?: ""} label=${hit["&el"] ?: ""}\n")
                val dims = hit.keys.filter { it.startsWith("&cd") }.sortedBy { it.drop(3).toInt() }
                append(dims.joinToString(", ", "    ") { "${it.drop(1)}=${hit[it]}" } + "\n")
            }
            append("Firebase:\n")
            firebase.toList().drop(from.events).forEach { append("  $it\n") }
        }
    }
}
