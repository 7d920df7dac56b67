package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Holds related items under "List"; null when the key is absent.
 */
@Keep
data class ContentResponseRelatedContent(
    @JsonName("List") var list: List<ContentResponseRelatedContentSource>? = null,
)
