/*
 * Body of registerViewCount. Its device key is Device, not the DeviceType used by the other view
 * bodies, and origin and moviePid may be null.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName

class ViewCountParameterBody(
    @SerializedName("Device") val device: Int,
    @SerializedName("Origin") val origin: String?,
    @SerializedName("MoviePid") val moviePid: String?
)
