/*
 * Holds an update flag and an onSuccess function value. UserUpdateRoute keeps this object in saved
 * state, keyed by its route.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserUpdateArgs(
    val isUpdateRegister: Boolean,
    val onSuccess: () -> Unit,
) : Parcelable, NavRoute {
    override fun toString(): String = "Args(isUpdateRegister=$isUpdateRegister, onSuccess=$onSuccess)"
}
