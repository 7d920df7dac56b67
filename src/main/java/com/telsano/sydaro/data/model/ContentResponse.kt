/*
 * Generic reply envelope: Gson fills the list of T from "Content", keeps the status code as a
 * string, and leaves any missing field null.
 */
package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class ContentResponse<T>(
    @SerializedName("Content") var contents: List<T>? = null,
    @SerializedName("StatusCode") var statusCode: String? = null,
    @SerializedName("StatusMessage") var statusMessage: String? = null,
)
