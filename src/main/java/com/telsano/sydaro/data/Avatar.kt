package com.telsano.sydaro.data

import androidx.annotation.Keep

import json.JsonName

@Keep
data class Avatar(
    @JsonName("ID") val id: Long,
    @JsonName("Name") val name: String,
    @JsonName("ImageUrl") val imageUrl: String,
)
