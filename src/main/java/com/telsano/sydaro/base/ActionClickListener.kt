/*
 * Callback for a tap on content; it passes along the screen name and the item's position.
 */
package com.telsano.sydaro.base

import com.telsano.sydaro.domain.model.Content

interface ActionClickListener {
    fun onContentClick(screenName: String, content: Content, position: Int)
}
