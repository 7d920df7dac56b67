/*
 * Wraps the JSON "List" array of content sources, which is null when the key is absent.
 */
package com.telsano.sydaro.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class ContentResponseList(
    @SerializedName("List") var list: List<ContentSource>? = null,
)
