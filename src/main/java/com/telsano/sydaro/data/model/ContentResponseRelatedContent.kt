/*
 * Same wrapper shape as ContentResponseList, but its "List" array holds related-content sources
 * and is null when absent.
 */
package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class ContentResponseRelatedContent(
    @SerializedName("List") var list: List<ContentResponseRelatedContentSource>? = null,
)
