/*
 * Gson fills the nullable content from the JSON "Content" key, leaving it null when that key is
 * absent.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ContentResponseRelatedContentSource(
        @SerializedName("Content") var content: ContentSource? = null
)
