package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Generic over the content item type; contents stays null when "Content" is missing.
 */
@Keep
data class ContentResponse<T>(
    @JsonName("Content") var contents: List<T>? = null,
    @JsonName("StatusCode") var statusCode: String? = null,
    @JsonName("StatusMessage") var statusMessage: String? = null,
)
