/*
 * Body of registerProgramVisualization, whose Gson field names are DeviceType and ProgramPid.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName

class ProgramViewRegisterBody(
    @SerializedName("DeviceType") val deviceType: Int,
    @SerializedName("ProgramPid") val programPid: String
)
