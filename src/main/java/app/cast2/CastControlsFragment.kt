/*
 * Hosts the cast seek bar layout and keeps the duration and drag state that PlaybackStateCollector
 * and SeekBarListener share.
 */
package app.cast2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding2.SeekBarLayoutBinding
import app.lambda.SwitchLambda
import app.ui2.withMainActivity

class CastControlsFragment : Fragment() {
    lateinit var binding: SeekBarLayoutBinding

    /**
     * SeekBarListener scales this by progress / 100 to get the shown position and the seek target.
     */
    var duration: Long = 1
    // false while the user holds the seek bar
    var dragging: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before the listener is attached, because the listener reads it on every
        // change.
        binding = SeekBarLayoutBinding.inflate(inflater, container, false)
        withMainActivity(this, SwitchLambda(this, 11))
        binding.exoProgress.setOnSeekBarChangeListener(SeekBarListener(this))
        return binding.root
    }
}
