package session

import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.player.PlaybackControl

/**
 * MainActivity's player session: keeps the attached activity and the current listener, which is
 * called when the playback service releases, and on leaving the app hands a playing video to the
 * picture-in-picture player. The player module is optional (domainModules loads it by reflection),
 * so without it there is no control and nothing to release or hand over.
 */
class AppTheme(private val control: PlaybackControl<*>?) {

    var activity: MainActivity? = null
        private set

    private var listener: () -> Unit = {}

    fun attach(activity: MainActivity) {
        this.activity = activity
    }

    fun setListener(callback: () -> Unit) {
        listener = callback
        control?.setOnRelease(callback)
    }

    /** [callback] runs once the picture-in-picture player has been started. */
    fun handleLeave(activity: MainActivity, callback: () -> Unit) {
        control?.startPlayerActivityAsPipIfAvailable(activity, callback)
    }
}
