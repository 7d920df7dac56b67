package com.telsano.sydaro.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field is nullable with a null default, so a response with any key missing still maps to an
 * instance.
 */
@Keep
@StabilityInferred(parameters = 0)
data class ContentResponseSingleValue<T>(
        @o2.b_2("Content") var content: T? = null,
        @o2.b_2("StatusCode") var statusCode: String? = null,
        @o2.b_2("StatusMessage") var statusMessage: String? = null
)
