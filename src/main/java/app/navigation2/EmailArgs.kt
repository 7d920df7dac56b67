/*
 * Parcelable wrapper for an email string, which PasswordSuccessRoute keeps in the
 * SavedStateHandle.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreatorFactory

data class EmailArgs(
    val email: String
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(22) as Parcelable.Creator<EmailArgs>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(email=$email)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the email is written, as a single string.
        dest.apply { writeString(email) }
    }
}
