/*
 * A Gson envelope that pairs a payload of type T with the response's status code and status
 * message strings. Each field stays null when its JSON key is missing.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ContentResponseSingleValue<T>(
        @SerializedName("Content") var content: T? = null,
        @SerializedName("StatusCode") var statusCode: String? = null,
        @SerializedName("StatusMessage") var statusMessage: String? = null
)
