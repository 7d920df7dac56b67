package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class PasswordChange(
    @field:JsonName("OldPassword")
    val oldPassword: String,
    @field:JsonName("NewPassword")
    val newPassword: String
)
