/*
 * Holds one cast command: a type plus an optional autoplay flag, content, pid, provider and value.
 * toString builds the JSON-style text by hand from the type's wire value, autoplay, pid, provider
 * label and value, and leaves content out. The Gson annotations name only the content and value
 * fields.
 */
package com.telsano.sydaro.cast

import com.google.gson.annotations.SerializedName
import com.telsano.sydaro.domain.model.Media

data class CastMessage(
    private val type: CastMessageType,
    private val autoplay: Boolean? = null,
    @SerializedName("content") val content: CastContent? = null,
    private val pid: String? = null,
    private val provider: Media.Provider? = null,
    @SerializedName("value") val value: String? = null
) {
    enum class CastMessageType(val value: String) {
        VIDEO("VIDEO"),
        PLAY("PLAY"),
        PAUSE("PAUSE"),
        FORWARD("FORWARD"),
        REWIND("REWIND"),
        /**
         * The wire value drops the underscore, so SEEK_TO is sent as "SEEKTO".
         */
        SEEK_TO("SEEKTO")
    }

    private enum class CastProvider(val value: String) {
        DAILY_MOTION("Dailymotion"),
        LOCAL("Local"),
        OMNY_STUDIO("OmniStudio"),
        RUMBLE("Rumble"),
        YOUTUBE("Youtube")
    }

    /**
     * The when has no else branch, so adding a Media.Provider entry fails to compile until it is
     * mapped here.
     */
    private fun toCastProviderValue(mediaProvider: Media.Provider): String {
        return when (mediaProvider) {
            Media.Provider.DAILY_MOTION -> CastProvider.DAILY_MOTION.value
            Media.Provider.LOCAL -> CastProvider.LOCAL.value
            Media.Provider.OMNY_STUDIO -> CastProvider.OMNY_STUDIO.value
            Media.Provider.RUMBLE -> CastProvider.RUMBLE.value
            Media.Provider.YOUTUBE -> CastProvider.YOUTUBE.value
        }
    }

    override fun toString(): String {
        // Non-null strings are wrapped in quotes and null becomes the bare literal null. For
        // example, pid "42" gives "42" with quotes, while a missing pid gives null.
        val pid = pid?.let { "\"$pid\"" } ?: "null"
        val provider = provider?.let { "\"${toCastProviderValue(it)}\"" } ?: "null"
        val value = value?.let { "\"$it\"" } ?: "null"
        // autoplay is put in as is, giving true, false or null, and only the type is always
        // quoted.
        return """
            {
                "autoplay": $autoplay,
                "pid": $pid,
                "provider": $provider,
                "type": "${type.value}",
                "value": $value
            }
        """.trimIndent()
    }
}
