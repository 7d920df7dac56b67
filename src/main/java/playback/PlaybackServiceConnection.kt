package playback

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.model.player.PlaybackService

/**
 * MyApplication's connection to the playback service it binds ([kind] 0): a connected binder hands
 * its service to [MyApplication.playbackService]; a lost connection clears it, so the next return to
 * the foreground starts and binds the service again.
 */
class PlaybackServiceConnection(private val application: MyApplication, private val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Only the domain service's local binder carries an in-process service; any other binder
        // leaves the field empty.
        application.playbackService = (service as? PlaybackService<*, *>.LocalBinder)?.getService()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        application.playbackService = null
    }
}
