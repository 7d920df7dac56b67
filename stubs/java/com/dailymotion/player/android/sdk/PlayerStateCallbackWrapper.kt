// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk

/**
 * Wraps a public [PlayerView.PlayerStateCallback] for the web view controller (the class is g).
 */
internal typealias PlayerStateCallbackWrapper = g
