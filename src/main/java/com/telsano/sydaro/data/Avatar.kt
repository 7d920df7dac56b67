package com.telsano.sydaro.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Avatar(
    @JsonName("ID") val id: Long,
    @JsonName("Name") val name: String,
    @JsonName("ImageUrl") val imageUrl: String,
)
