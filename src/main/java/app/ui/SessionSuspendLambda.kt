/*
 * A suspending hook that reloads the channels and ignores its CoroutineScope argument.
 */
package app.ui

import app.channel.ChannelViewModel
import kotlinx.coroutines.CoroutineScope

val sessionSuspendLambda: suspend (ChannelViewModel, CoroutineScope) -> Unit = { viewModel, _ ->
    viewModel.loadChannels()
}
