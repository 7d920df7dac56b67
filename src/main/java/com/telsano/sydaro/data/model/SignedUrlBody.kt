package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of User/GetSignedUrl: the media source URL to be signed.
 */
class SignedUrlBody(
    @SerializedName("Url") val url: String
)
