/*
 * Defines the error destination, whose two optional texts travel through the SavedStateHandle
 * under the route key instead of in the route string. buildRoute stores the args and returns the
 * plain route. argsFromSavedState reads them back, or falls back to both fields being null.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle

object ErrorDestination : NavigationDestination("error") {
    data class Args(
        val errorSubtitle: String?,
        val errorTitle: String?
    ) : NavigationDestination.Args, Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order, subtitle then title, must match the read order in createFromParcel,
            // or the two texts swap.
            dest.writeString(errorSubtitle)
            dest.writeString(errorTitle)
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel) = Args(
                errorSubtitle = parcel.readString(),
                errorTitle = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Args?>(size)
        }
    }

    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle
    ): String {
        // Args of another type are not stored, so a later read returns whatever is already saved
        // under the route, or the null defaults.
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle
    ) : Args = savedStateHandle.get<Args>(route) ?: Args(null, null)
}
