package playerapi

/**
 * The app-wide playback controller the playback service resolves from Koin (the object it gets is
 * app.playback.PlaybackController, which keeps the player holder and the activity it drives).
 */
interface PlayerController
