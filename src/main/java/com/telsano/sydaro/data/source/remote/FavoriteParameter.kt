package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of user/favorite (add and remove): the favorite type and the content pid.
 */
@Keep
data class FavoriteParameter(
    @field:SerializedName("Type")
    val type: String,
    @field:SerializedName("Pid")
    val pid: String,
)
