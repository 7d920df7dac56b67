package app.player3

// The renamed playback files name the playback service's controller-facing side
// app.player3.PlaybackCallbacks; it is the playerapi interface PlaybackServiceImpl implements.

/** What the running playback service offers its controller (listeners, release). */
typealias PlaybackCallbacks = playerapi.PlaybackCallbacks
