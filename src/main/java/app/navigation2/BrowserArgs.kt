/*
 * Parcelable route argument holding one path; HomeRoute.toPath puts it into the home query.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowserArgs(val path: String) : NavRoute, Parcelable {
    override fun toString(): String = "Args(path=$path)"
}
