/*
 * Holds login credentials, which Gson serializes under the keys "Email" and "Password".
 */
package com.telsano.sydaro.data.source.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class LoginParameter(
    @field:SerializedName("Password")
    val password: String,
    @field:SerializedName("Email")
    val email: String,
)
