/*
 * Gson maps capitalized JSON keys onto a state and city; only the city ID is non-null.
 */
package com.telsano.sydaro.data.source

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("StateID") val stateId: Long?,
    @SerializedName("State") val state: String?,
    @SerializedName("CityID") val cityId: Long,
    @SerializedName("City") val city: String?
)
