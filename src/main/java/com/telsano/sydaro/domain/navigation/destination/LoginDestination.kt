/*
 * Defines the login destination, which passes a success callback through the SavedStateHandle
 * under the route key instead of in the route string. buildRoute stores args of this type and
 * returns the plain route. argsFromSavedState reads them back, or supplies a no-op callback when
 * nothing is saved.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

object LoginDestination : NavigationDestination("login") {
    data class Args(
        val onSuccess: () -> Unit
    ) : NavigationDestination.Args, Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The lambda is written only when it is serializable; otherwise null is written
            // and an empty callback is restored.
            val start = dest.dataPosition()
            try {
                dest.writeSerializable(onSuccess as Serializable)
            } catch (e: RuntimeException) {
                // Rewinding to the saved start position puts the null marker where
                // createFromParcel will read. A ClassCastException or a serialization failure can
                // land here.
                dest.setDataPosition(start)
                dest.writeSerializable(null)
            }
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            @Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
            override fun createFromParcel(parcel: Parcel): Args = Args(
                onSuccess = parcel.readSerializable() as? () -> Unit ?: {}
            )

            override fun newArray(size: Int) = arrayOfNulls<Args?>(size)
        }
    }

    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle
    ): String {
        // Args of another type are ignored, so a later argsFromSavedState returns any earlier
        // saved callback or the no-op one.
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle
    ): Args = savedStateHandle.get<Args>(route) ?: Args({})
}
