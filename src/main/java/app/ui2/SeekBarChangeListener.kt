/*
 * Records user-driven seek bar progress into a shared IntRef and reports the start and end of a
 * drag; on stop it hands onStopTracking the last recorded value.
 */
package app.ui2

import android.widget.SeekBar
import kotlin.jvm.internal.Ref

class SeekBarChangeListener(
    private val progress: Ref.IntRef,
    private val onStartTracking: () -> Unit,
    private val onStopTracking: (Int) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        if (fromUser) {
            // Programmatic progress updates are ignored, so a touch without movement passes on
            // whatever value the ref already held.
            progress.element = progressValue
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onStartTracking.invoke()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onStopTracking.invoke(progress.element)
    }
}
