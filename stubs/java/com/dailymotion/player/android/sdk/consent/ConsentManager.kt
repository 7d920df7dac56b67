// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.consent

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the IAB TCF consent string a consent platform stored in the default shared preferences
 * (<package>_preferences).
 */
internal class ConsentManager {
    var consentString: String? = null
        private set

    suspend fun loadConsentString(context: Context) {
        consentString = withContext(Dispatchers.IO) {
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                .getString("IABTCF_TCString", null)
        }
    }
}
