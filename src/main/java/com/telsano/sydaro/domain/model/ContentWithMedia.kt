/*
 * Extends base content with a required, non-null Media value.
 */
package com.telsano.sydaro.domain.model

interface ContentWithMedia : BaseContent {
    val media: Media
}
