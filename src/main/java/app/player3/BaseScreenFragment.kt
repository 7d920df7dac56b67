/*
 * Provides a base player screen fragment that holds load, controls and autoplay flags, with
 * overridable hooks for channel changes and for the end of playback.
 */
package app.player3

import androidx.fragment.app.Fragment
import app.model.Channel
import app.model.Movie

abstract class BaseScreenFragment : Fragment() {
    var isChannelLoaded: Boolean = false
    var showControls: Boolean = true
    var autoPlay: Boolean = true
    
    open fun onChannelChanged(channel: Channel, content: ApiResponse, autoPlay: Boolean) {}
    
    open fun onEnded() {
        finish()
    }
    
    /**
     * Builds a new Movie on each call.
     */
    open fun createDefaultContent(): ApiResponse {
        return Movie()
    }
    
    /** Called from [onEnded]; does nothing by default. */
    open fun finish() {}
}
