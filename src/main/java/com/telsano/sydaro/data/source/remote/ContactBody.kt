package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Kept from shrinking so the JsonName field annotations survive; the body serializes with
 * capitalized keys such as "Subject" and "RelatedDevice".
 */
@Keep
data class ContactBody(
    @field:JsonName("Subject")
    val subject: String,
    @field:JsonName("Category")
    val category: String,
    @field:JsonName("RelatedDevice")
    val relatedDevice: Int,
    @field:JsonName("Body")
    val body: String,
)
