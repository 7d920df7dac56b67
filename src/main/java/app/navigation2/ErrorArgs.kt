/*
 * Parcelable error title and subtitle, either of which may be null. ErrorRoute keeps it in saved
 * state, keyed by its route.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorArgs(
    val errorSubtitle: String?,
    val errorTitle: String?,
) : NavRoute, Parcelable {
    override fun toString(): String = "Args(errorSubtitle=$errorSubtitle, errorTitle=$errorTitle)"
}
