package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are nullable, so a response that lacks a key still parses.
 */
@Keep
data class CheckVersionResponse(
    @JsonName("Message") var message: String? = null,
    @JsonName("Status") var status: Int? = null,
)
