package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of Authentication/RegisterTrustedDevice.
 */
@Keep
data class RegisterTrustedDeviceParameter(
    @field:SerializedName("Token")
    val token: String,
)
