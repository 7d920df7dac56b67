/*
 * Lists the route kinds for content; NONE serves as the default.
 */
package com.telsano.sydaro.domain.model

enum class RouteType {
    NONE,
    PROGRAM,
    LIVE,
    PODCAST,
    RADIO,
    COLUMNIST,
    PAGE
}
