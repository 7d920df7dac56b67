/*
 * Parcelable that carries a pid and a screen title. LiveScreenRoute puts both into the query
 * string of its path.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreatorFactory

data class LiveScreenArgs(
    val pid: String,
    val screenTitle: String
) : NavRoute {
    companion object {
        @JvmField
        val CREATOR = ParcelableCreatorFactory(19) as Parcelable.Creator<LiveScreenArgs>
    }

    override fun describeContents() = 0

    override fun toString() = "Args(pid=$pid, screenTitle=$screenTitle)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // pid is written before screenTitle, and a reader must use the same order.
            writeString(pid)
            writeString(screenTitle)
        }
    }
}
