/*
 * Converts an image request's input into another form. Bytes become a ByteBuffer, a local file Uri
 * becomes a File, and an HttpUrl becomes its string. A resource id or android.resource Uri becomes
 * an id-based android.resource Uri, and any other input, taken as a String, becomes a Uri. Inputs
 * are cast without checks, so a mismatched type throws ClassCastException.
 */
package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.image.ImageRequestOptions
import app.util.BannerItemUpdater
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

// type selects which conversion map() applies to its input
class UriMapper(
    val type: Int,
) {

    fun map(input: Any, options: ImageRequestOptions): Any? = when (type) {
        0 -> ByteBuffer.wrap(input as ByteArray)
        // The Uri is accepted only when it is not excluded, its scheme is null or file, and its
        // path is absolute with at least one segment. For example, "/sdcard/a.jpg" becomes
        // File("/sdcard/a.jpg"); anything else yields null.
        1 -> (input as Uri).takeIf {
            !BannerItemUpdater.isExcludedUri(it) && (it.scheme == null || it.scheme == ContentResolver.SCHEME_FILE) &&
                it.path?.startsWith('/') == true && it.pathSegments.firstOrNull() != null
        }?.let {
            if (it.scheme == ContentResolver.SCHEME_FILE) File(it.path ?: return null) else File(it.toString())
        }
        2 -> (input as HttpUrl).toString()
        3 -> {
            val context = options.context
            val resId = (input as Number).toInt()
            try {
                // An unknown id makes getResourceEntryName throw NotFoundException, which the
                // catch below turns into null.
                context.resources.getResourceEntryName(resId) ?: return null
                "android.resource://${context.packageName}/$resId".toUri()
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        4 -> {
            val uri = input as Uri
            if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                val pkgName = uri.authority?.takeIf { it.isNotBlank() && uri.pathSegments.size == 2 } ?: return null
                val packageResources = options.context.packageManager.getResourcesForApplication(pkgName)
                val id = packageResources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], pkgName)
                // A type/name pair that does not resolve makes check throw IllegalStateException.
                check(id != 0) { "Invalid android.resource URI: $uri" }
                "android.resource://$pkgName/$id".toUri()
            } else {
                null
            }
        }
        else -> (input as String).toUri()
    }
}
