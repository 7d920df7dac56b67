/*
 * Ad-click event: keeps the raw payload and passes PlayerEvent the tag "ad_click".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdClickEvent(payload: String): PlayerEvent(payload, "ad_click")
