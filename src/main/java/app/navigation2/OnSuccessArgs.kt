/*
 * Parcelable holder for a success callback; LoginRoute stores it in the SavedStateHandle.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreatorFactory
import java.io.Serializable

data class OnSuccessArgs(
    val onSuccess: () -> Unit
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(20) as Parcelable.Creator<OnSuccessArgs>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(onSuccess=$onSuccess)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The callback is written as a Serializable, so the lambda passed in must be
            // serializable at runtime, or the cast throws a ClassCastException.
            writeSerializable(onSuccess as Serializable)
        }
    }
}
