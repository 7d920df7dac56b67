package com.telsano.sydaro.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telsano.sydaro.audioplayer.AudioPlayerService
import com.telsano.sydaro.base.MainActivity

/**
 * Holds the audio player service once bound. The first request binds it to the application
 * context, so it lives as long as the app; until the binding has connected there is no service.
 */
object AudioServiceConnection : ServiceConnection {
    var service: AudioPlayerService? = null
        private set
    private var bound = false

    fun bind(context: Context) {
        if (bound) return
        val appContext = context.applicationContext
        bound = appContext.bindService(Intent(appContext, AudioPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? AudioPlayerService.LocalBinder)?.getService()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}

/**
 * The audio player service, or null while it is not bound yet (the call starts the binding). The
 * fragment's activity becomes the one the service shows and removes the player views in.
 */
fun Fragment.withAudioService(): AudioPlayerService? {
    context?.let { AudioServiceConnection.bind(it) }
    return AudioServiceConnection.service?.also { service ->
        activity?.let { service.activity = it }
    }
}

/**
 * Runs block on the audio player service (also passed as the argument); does nothing while there
 * is no service, as withMainActivity does outside MainActivity.
 */
inline fun Fragment.withAudioService(block: AudioPlayerService.(AudioPlayerService) -> Unit) {
    withAudioService()?.let { block(it, it) }
}

/**
 * Shows the audio player for the service's song: the expanded player when expanded is true,
 * otherwise the collapsed one unless an audio player is already showing (as addCastFragments).
 */
fun FragmentActivity.addPodcastFragments(expanded: Boolean = false) {
    val vm = (this as? MainActivity)?.viewModel ?: return
    val state = vm.uiAppState.value
    if (expanded) {
        vm.updateAudioPlayerExpandedVisible()
    } else if (!state.isAudioPlayerCollapsedVisible && !state.isAudioPlayerExpandedVisible) {
        vm.updateAudioPlayerCollapsedVisible()
    }
}

/**
 * Hides both audio player views (the service has stopped its player).
 */
fun FragmentActivity.removePlayerViews() {
    (this as? MainActivity)?.viewModel?.updateAudioPlayerInvisible()
}
