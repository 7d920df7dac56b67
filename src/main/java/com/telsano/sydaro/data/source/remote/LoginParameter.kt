package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import json.JsonName

@Keep
data class LoginParameter(
    @field:JsonName("Password")
    val password: String,
    @field:JsonName("Email")
    val email: String,
)
