/*
 * Operation kinds for audience events, each carrying a display label.
 */
package com.telsano.sydaro.analytics

enum class AnalyticsOperationType(val typeLabel: String) {
    NAVIGATION("Navigation"),
    WATCH("Watch"),
    REGISTER("Register"),
    LOGIN("Login"),
}
