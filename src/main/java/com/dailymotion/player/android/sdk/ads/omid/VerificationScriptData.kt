/*
 * Value holder for a verification script's url, vendor key and parameters.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal data class VerificationScriptData(val url: String?, val vendorKey: String?, val parameters: String?)
