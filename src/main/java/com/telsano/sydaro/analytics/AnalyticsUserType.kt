/*
 * Says whether an analytics user is signed in; typeLabel is the string that gets reported.
 */
package com.telsano.sydaro.analytics

enum class AnalyticsUserType(val typeLabel: String) {
    AUTHENTICATED("authenticated"),
    ANONYMOUS("anonymous")
}
