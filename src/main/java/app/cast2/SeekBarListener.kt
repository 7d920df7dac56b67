package app.cast2

import android.widget.SeekBar
import com.telsano.sydaro.base.MainActivity

class SeekBarListener(private val fragment: CastControlsFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Multiplication happens before division, so a duration of 250 at progress 50 gives 125,
        // the same target the seek uses.
        val duration = fragment.duration * progress / 100
        val eHours = (duration / 3600).toString().padStart(2, '0')
        val eMinutes = (duration / 60 % 60).toString().padStart(2, '0')
        val eSeconds = (duration % 60).toString().padStart(2, '0')
        fragment.binding.exoPosition.text = ("$eHours:$eMinutes:$eSeconds")
    }

    /**
     * Clearing the flag stops the state collector from overwriting the labels mid-drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.dragging = false
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.dragging = true
        // The seek target multiplies the duration by the progress before dividing by 100.
        seekBar?.progress?.toLong()?.let {
            (fragment.activity as MainActivity).castController.launchCommand(CastMediaRequest(type = RequestType.SEEK_TO, value = (fragment.duration * it / 100).toString()))
        }
    }
}
