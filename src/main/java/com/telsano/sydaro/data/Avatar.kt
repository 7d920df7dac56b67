/*
 * Gson maps the capitalized JSON keys onto these fields, and the annotation keeps the class intact
 * under code shrinking.
 */
package com.telsano.sydaro.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class Avatar(
    @SerializedName("ID") val id: Long,
    @SerializedName("Name") val name: String,
    @SerializedName("ImageUrl") val imageUrl: String,
)
