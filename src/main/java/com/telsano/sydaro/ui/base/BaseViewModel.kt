/*
 * Runs app preparation on the IO dispatcher and folds its result into one shared state flow, which
 * subclasses write and observers read. On failure, prepareApp flags an error. On a failed version
 * check, it shows a dialog and sets a logout flag. Otherwise it records subscriptions, the live
 * channel and profile flags. The getters read the current snapshot.
 */
package com.telsano.sydaro.ui.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.usecase.PrepareAppUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel(
    private val prepareApp: PrepareAppUseCase,
) : ViewModel() {
    val savedStateHandle = SavedStateHandle()

    /**
     * Subclasses can change this flow, but outside code sees it only through the read-only view
     * below.
     */
    protected val mUiBaseAppState = MutableStateFlow(UiBaseAppState())
    val uiBaseAppState = mUiBaseAppState.asStateFlow()

    /**
     * These read the value at call time, so later state changes do not reach a value that was
     * already read.
     */
    val hasSubscriptions get() = uiBaseAppState.value.hasSubscriptions
    val liveChannel get() = uiBaseAppState.value.liveChannel

    /**
     * Executes initial, time-sensitive tasks for foreground initialization before the UI becomes interactable.
     *
     */
    suspend fun prepareApp(verifyShouldUpdateUserProfile: Boolean = true, withLive: Boolean = true): Unit = withContext(Dispatchers.IO) {
        runCatching {
            prepareApp.invoke("10.46.0", withLive = withLive)
        }
            .onFailure {
                it.logException("BaseViewModel.PrepareApp")
                mUiBaseAppState.update { state -> state.copy(hasError = true) }
            }
            .onSuccess {
                // This is true only when both the use case and the caller ask for it; if the
                // caller passes false, isAppPrepared becomes true.
                val shouldUpdateUserProfile = it.shouldUpdateUserProfile && verifyShouldUpdateUserProfile

                // Any code other than 200 stops here, and redirect is true only for 301.
                if (it.checkVersion.code != 200) {
                    mUiBaseAppState.update { state ->
                        state.copy(
                            shouldLogout = it.shouldLogout,
                            shouldShowVersionDialog = UiBaseAppState.VersionDialog(
                                message = it.checkVersion.message,
                                redirect = it.checkVersion.code == 301
                            )
                        )
                    }
                    // Returning here skips the update below, so hasSubscriptions, liveChannel and
                    // isAppPrepared keep their previous values.
                    return@withContext
                }

                mUiBaseAppState.update { state ->
                    state.copy(
                        hasSubscriptions = it.hasSubscriptions,
                        isAppPrepared = !shouldUpdateUserProfile,
                        liveChannel = it.liveChannel,
                        shouldLogout = it.shouldLogout,
                        shouldUpdateUserProfile = shouldUpdateUserProfile,
                    )
                }
            }
    }

    /**
     * Replaces only liveChannel, leaving the other flags as they are.
     */
    fun setLiveChannel(channel: Channel) {
        mUiBaseAppState.update { it.copy(liveChannel = channel) }
    }
}
