package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
/**
 * Kept from shrinking so the SerializedName field annotations survive; the body serializes with
 * capitalized keys such as "Subject" and "RelatedDevice".
 */
@Keep
data class ContactBody(
    @field:SerializedName("Subject")
    val subject: String,
    @field:SerializedName("Category")
    val category: String,
    @field:SerializedName("RelatedDevice")
    val relatedDevice: Int,
    @field:SerializedName("Body")
    val body: String,
)
