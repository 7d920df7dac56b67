/*
 * Describes one request sent to a cast receiver and renders it as JSON through toString. Equality
 * and hashing use only the five constructor values, and the private content field is left out of
 * both.
 */
package app.cast2

import app.model.VideoSource
import o2.JsonName

class CastMediaRequest(val type: RequestType, val autoplay: Boolean? = null, val pid: String? = null, val provider: VideoSource? = null, @JsonName("value") val value: String? = null) {
    @JsonName("content") private var content: CardRecomposeLambda? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastMediaRequest) return false
        if (type != other.type) return false
        if (autoplay != other.autoplay) return false
        if (pid != other.pid) return false
        if (provider != other.provider) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // content takes no part in equality; its slot in the hash stays empty
        var result = type.hashCode() * 31
        result = (result + (autoplay?.hashCode() ?: 0)) * 961
        result = (result + (pid?.hashCode() ?: 0)) * 31
        result = (result + (provider?.hashCode() ?: 0)) * 31
        return result + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val pidJson = if (pid != null) "\"$pid\"" else "null"
        val providerJson = if (provider != null) {
            // The provider is mapped by ordinal to a CastProvider key, so the order of the
            // VideoSource constants must match these branches. An ordinal above 4 throws.
            val source = when (provider.ordinal) {
                0 -> CastProvider.DAILY_MOTION
                1 -> CastProvider.LOCAL
                2 -> CastProvider.OMNY_STUDIO
                3 -> CastProvider.RUMBLE
                4 -> CastProvider.YOUTUBE
                else -> throw NoWhenBranchMatchedException()
            }
            "\"${source.key}\""
        } else {
            "null"
        }
        val valueJson = if (value != null) "\"$value\"" else "null"
        // Strings are wrapped in quotes as they are, and null values print as bare null. For
        // example, pid "42" with null autoplay and no provider gives "autoplay": null, "pid":
        // "42", "provider": null.
        return """
            {
                "autoplay": $autoplay,
                "pid": $pidJson,
                "provider": $providerJson,
                "type": "${type.key}",
                "value": $valueJson
            }
        """.trimIndent()
    }
}
