/*
 * Parcelable pair of flags that UserRegistrationResultRoute stores in saved state, keyed by its
 * route name.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditRegisterArgs(
    val edit: Boolean,
    val reconfirm: Boolean,
) : NavRoute, Parcelable {
    override fun toString(): String = "Args(edit=$edit, reconfirm=$reconfirm)"
}
