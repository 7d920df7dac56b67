/*
 * Holds lists of related id strings that Gson fills from the server keys named in each annotation;
 * every list defaults to null, and Parcelize generates the Parcelable code.
 */
package com.telsano.sydaro.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RelationsSource(
    @SerializedName("ChildPids")
    var childPids: List<String>? = null,
    @SerializedName("DropPids")
    var dropPids: List<String>? = null,
    @SerializedName("MediaPids")
    var mediaPids: List<String>? = null,
    @SerializedName("MoviePids")
    var moviePids: List<String>? = null,
    @SerializedName("SongPids")
    var songPids: List<String>? = null,
    @SerializedName("SONGDROPPids")
    var songDrops: List<String>? = null,
) : Parcelable
