/*
 * Parcelable route argument holding the token that ConfirmEmailResultRoute puts into its query
 * string.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmEmailArgs(val token: String) : NavRoute, Parcelable {
    override fun toString(): String = "Args(token=$token)"
}
