/*
 * Analytics action labels; each constant carries its display string, with registration as the sole
 * action.
 */
package com.telsano.sydaro.analytics

@Suppress("unused")
enum class AnalyticsAction(val action: String) {
	REGISTER("Register")
}
