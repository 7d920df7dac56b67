package deeplink

import android.content.Intent
import android.net.Uri

/**
 * The intent that opens a push message's deep link, or null when the message has none. It is
 * resolved by the app's deep-link intent filters.
 */
fun deepLinkIntent(uri: String?): Intent? {
    if (uri.isNullOrBlank()) return null
    return Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
