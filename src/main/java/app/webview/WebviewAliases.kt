package app.webview

// The renamed ConsoleChromeClient (still out of the build) is a copy of the readable Rumble chrome
// client: both log each page console message with its level and line number.

/** WebChromeClient that logs page console output. */
typealias ConsoleChromeClient = com.telsano.sydaro.player.rumble.RumbleWebChromeClient
