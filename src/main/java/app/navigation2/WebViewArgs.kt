/*
 * Parcelable single string value. WebViewRoute stores it, and ParcelCreatorFactory kind 0 rebuilds
 * it.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewArgs(val value: String) : Parcelable, NavRoute {
    override fun toString(): String = "Args(value=$value)"
}
