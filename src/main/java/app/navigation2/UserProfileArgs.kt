/*
 * Parcelable flags choosing a profile subpage. UserProfileRoute checks goToConfig before
 * goToEditProfile.
 */
package app.navigation2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfileArgs(
    val goToConfig: Boolean,
    val goToEditProfile: Boolean,
) : NavRoute, Parcelable {
    override fun toString(): String = "Args(goToConfig=$goToConfig, goToEditProfile=$goToEditProfile)"
}
