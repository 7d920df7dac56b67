package main

import com.telsano.sydaro.base.MainActivity
import timber.log.Timber

/**
 * MainActivity's player-session callbacks, by [kind]: 0 the playback service was released while
 * the activity is started (the audio player is hidden); 1 and 2 the picture-in-picture player was
 * started on leaving (back at the root, user leave hint).
 */
class ActivityCallback(private val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.castViewModel.updateAudioPlayerInvisible()
            else -> Timber.tag("MainActivity").d("picture-in-picture started (%d)", kind)
        }
    }
}
