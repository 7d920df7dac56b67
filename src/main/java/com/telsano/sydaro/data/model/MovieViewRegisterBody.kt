/*
 * Body of registerMovieVisualization, whose Gson field names are DeviceType and MoviePid.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName

class MovieViewRegisterBody(
    @SerializedName("DeviceType") val deviceType: Int,
    @SerializedName("MoviePid") val moviePid: String
)
