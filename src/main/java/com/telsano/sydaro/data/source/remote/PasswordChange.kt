/*
 * Pairs the current and replacement password, which Gson writes as "OldPassword" and
 * "NewPassword".
 */
package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class PasswordChange(
    @field:SerializedName("OldPassword")
    val oldPassword: String,
    @field:SerializedName("NewPassword")
    val newPassword: String
)
