/*
 * Gson model of a version-check reply, where both the message and the numeric status may be
 * absent, so both stay nullable.
 */
package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class CheckVersionResponse(
    @SerializedName("Message") var message: String? = null,
    @SerializedName("Status") var status: Int? = null,
)
