package com.telsano.sydaro.domain.model

/**
 * Represents different types of audiovisual content available within the platform.
 *
 * This enum provides a clear categorization for various media types, specifying whether the
 * content is on-demand or live, and whether it is video or audio. It also includes a
 * descriptive label for each type.
 *
 * Each enum value has a [typeLabel] that gives a human-readable name suitable for display in
 * user interfaces.
 *
 * @property typeLabel A string label that describes the content type.
 */
enum class ContentType(val typeLabel: String) {
    /** Recorded video content available for viewing at any time by users. */
    VIDEO_ON_DEMAND("Video On-Demand"),

    /** Video content streamed live to the audience in real-time. */
    LIVE_VIDEO("Live Video"),

    /** Recorded audio content available for listening at any time by users. */
    AUDIO_ON_DEMAND("Audio On-Demand"),

    /** Audio content streamed live to the audience in real-time. */
    LIVE_AUDIO("Live Audio"),

    /** Descriptor to indicate no specific content type, useful as a fallback. */
    NONE("");
}
