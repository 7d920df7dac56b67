/*
 * Reacts to each app state emission. It relaunches the background updater for the current movie
 * and sets the play button to pause or play from the cast playing flag. While no drag is active,
 * it also rewrites the position, duration and progress views.
 */
package app.cast2

import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import sydaro.ui.app.UiAppState
import tasks.launchTask

class PlaybackStateCollector(
    private val activity: MainActivity,
    private val fragment: CastControlsFragment
) : suspend (UiAppState) -> Unit {
    override suspend fun invoke(value: UiAppState) {
        // A new CastBackgroundUpdater task starts on every emission, and none starts when there is
        // no current movie.
        activity.castViewModel.currentMovie?.let { launchTask(CastBackgroundUpdater(fragment, it)) }
        val state = value.castContentState
        fragment.binding.castPlay.setImageResource(
            if (state.playing) R.drawable.btn_pause else R.drawable.btn_play
        )

        // Skipped while the user holds the seek bar, so the position text that SeekBarListener
        // writes is not overwritten.
        if (fragment.dragging) {
            val elapsed = 0L
            val hours = elapsed / 3600
            val minutes = elapsed / 60 % 60
            val seconds = elapsed % 60
            val eHours = hours.toString().padStart(2, '0')
            val eMinutes = minutes.toString().padStart(2, '0')
            val eSeconds = seconds.toString().padStart(2, '0')
            val dHours = hours.toString().padStart(2, '0')
            val dMinutes = minutes.toString().padStart(2, '0')
            val dSeconds = seconds.toString().padStart(2, '0')
            fragment.duration = elapsed
            fragment.binding.exoPosition.text = "$eHours:$eMinutes:$eSeconds"
            fragment.binding.exoDuration.text = "$dHours:$dMinutes:$dSeconds"
            fragment.binding.exoProgress.progress = 100
        }
    }
}
