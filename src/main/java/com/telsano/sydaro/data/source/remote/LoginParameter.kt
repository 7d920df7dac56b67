package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class LoginParameter(
    @field:JsonName("Password")
    val password: String,
    @field:JsonName("Email")
    val email: String,
)
