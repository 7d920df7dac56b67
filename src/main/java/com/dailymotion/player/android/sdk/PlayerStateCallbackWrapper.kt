package com.dailymotion.player.android.sdk

/**
 * Wraps a public [PlayerView.PlayerStateCallback] for the web view controller (the class is g).
 */
internal typealias PlayerStateCallbackWrapper = g
