// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.bridge

// IMA ad events reported to the JS player as the "ima" command, each a {"event": name} payload.

internal class ContentPauseRequestedEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("content_pause_requested")
}

internal class ContentResumeRequestedEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("content_resume_requested")
}

internal class AdsLoadedEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("loaded")
}

internal class AdFirstQuartileEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("firstquartile")
}

internal class AdMidPointEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("midpoint")
}

internal class AdThirdQuartileEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("thirdquartile")
}

internal class AllAdsCompletedEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("all_ads_completed")
}

internal class AdClickEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("click")
}

internal class AdResumeEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("resume")
}

internal class AdSkippedEvent : ImaEvent() {
    override fun getValue(): String? = toEventJson("skipped")
}
