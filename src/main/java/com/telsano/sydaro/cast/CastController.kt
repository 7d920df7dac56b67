/*
 * Bridges the app and a Cast receiver over one custom message namespace. Outgoing commands are
 * CastMessage objects, serialized with toString and sent on the current session. Incoming JSON is
 * parsed and pushed into the activity's view model as playback state. The same callback instance
 * is registered at construction, registered again when content starts, and removed by clearPlayer
 * before the cast fragments are torn down. The playing flag is written only by received messages
 * and read by playOrPause to choose the toggle direction.
 */
package com.telsano.sydaro.cast

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.ui.app.UiAppState
import com.telsano.sydaro.util.addCastFragments
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.removeCastFragments
import com.telsano.sydaro.util.withCastContext
import org.koin.core.component.KoinComponent
import timber.log.Timber

class CastController(val activity: MainActivity) : KoinComponent {
    /**
     * The receiver must use this same namespace, because messages on any other namespace never
     * reach the callback.
     */
    private val namespace = "urn:x-cast:com.sydaro.castdata"
    private val messageReceivedCallback =
        Cast.MessageReceivedCallback { device, receivedNamespace, message ->
            Timber.tag(CastController::class.java.simpleName).d("received: %s %s", "\n$device - $receivedNamespace", "\n$message")
            onMessageReceived(message)
        }

    /**
     * Registration happens here only if a session already exists at construction; otherwise it
     * waits for playContentCast.
     */
    init {
        activity.withCastContext { _ -> val castContext = this
            castContext.sessionManager.currentCastSession?.apply {
                setMessageReceivedCallbacks(namespace, messageReceivedCallback)
            }
        }
    }

    var playing = false

    fun playContentCast(movie: Movie) {
        // launchWhenResumed holds the work until the activity is resumed.
        activity.lifecycleScope.launchWhenResumed {
            activity.withCastContext { _ -> val castContext = this
                activity.viewModel.currentCastMovie = movie
                castContext.setReceiverApplicationId(activity.getString(R.string.chromecast_app_id))

                castContext.sessionManager.currentCastSession?.apply {
                    // Removing before setting leaves a single callback on the namespace, even when
                    // this runs repeatedly.
                    removeMessageReceivedCallbacks(namespace)
                    setMessageReceivedCallbacks(namespace, messageReceivedCallback)
                    // Cast fragments are added in the result callback, so only after the send
                    // completes, whatever status it returns.
                    sendMessage(this, CastMessage(CastMessage.CastMessageType.VIDEO, true, null, movie.pid, movie.media.provider, movie.media.source)) {
                        activity.addCastFragments()
                    }
                }
            }
        }
    }

    fun clearPlayer() {
        activity.lifecycleScope.launchWhenResumed {
            activity.withCastContext { _ -> val castContext = this
                castContext.sessionManager.currentCastSession?.apply {
                    removeMessageReceivedCallbacks(namespace)
                }
            }
            // Fragments are removed even when there is no current session.
            activity.removeCastFragments()
        }
    }

    /**
     * The toggle relies on the last received state; before any message arrives, playing is false,
     * so the first call sends PLAY.
     */
    fun playOrPause() = sendMessage(CastMessage(if (playing) CastMessage.CastMessageType.PAUSE else CastMessage.CastMessageType.PLAY))
    fun rewind() = sendMessage(CastMessage(CastMessage.CastMessageType.REWIND))
    fun fastForward() = sendMessage(CastMessage(CastMessage.CastMessageType.FORWARD))
    /**
     * The position travels as a decimal string in value, so 5000 becomes "5000".
     */
    fun seekTo(position: Long) = sendMessage(CastMessage(CastMessage.CastMessageType.SEEK_TO, value = "$position"))

    private fun sendMessage(message: CastMessage, callback: (Status) -> Unit = {}) {
        activity.withCastContext { _ -> val castContext = this
            sendMessage(castContext.sessionManager.currentCastSession, message, callback)
        }
    }

    /**
     * With a null session nothing is sent and the callback is never invoked.
     */
    internal fun sendMessage(session: CastSession?, message: CastMessage, callback: (Status) -> Unit = {}) {
        val jsonMessage = message.toString()
        session?.apply {
            Timber.tag(CastController::class.java.simpleName).d("message:\n$jsonMessage")
            @Suppress("USELESS_CAST")
            sendMessage(namespace, jsonMessage).setResultCallback { callback(it as Status) }
        }
    }

    private fun onMessageReceived(json: String) {
        runCatching {
            // A null parse result ends the block quietly, and runCatching also swallows malformed
            // JSON.
            val message = Gson().fromJson(json, CastMessage::class.java) ?: return@runCatching
            val content = message.content
            // A missing content object or field defaults to 0.
            val currentTime = content?.currentTime?.toLong() ?: 0L
            val duration = content?.duration?.toLong() ?: 0L

            // sync controller data relying on viewModel
            // if it's the first message of video, fill movie data on castMovie
            if (activity.viewModel.currentCastMovie == null && content?.pid?.isNotBlank() == true) {
                activity.viewModel.onViewModelScope {
                    loadCurrentCastMovie(content.pid) {
                        activity.addCastFragments()
                    }
                }
            }

            // Any value other than "PLAYING", including null, counts as not playing.
            playing = message.value == "PLAYING"
            activity.viewModel.updateCastContentState(UiAppState.CastContentState(currentTime, duration, playing))
        }
    }
}
