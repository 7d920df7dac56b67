/*
 * An immutable snapshot of app-level flags held in BaseViewModel's state flow; every field
 * defaults to false or null and changes by copy.
 */
package com.telsano.sydaro.ui.base

import com.telsano.sydaro.domain.model.Channel

data class UiBaseAppState(
    val hasError: Boolean = false,
    val hasToShowSnackbarSuccessRegisterUpdate: Boolean = false,
    val hasSubscriptions: Boolean = false,
    val isAppPrepared: Boolean = false,
    val liveChannel: Channel? = null,
    val shouldLogout: Boolean = false,
    val shouldUpdateUserProfile: Boolean = false,
    val shouldShowVersionDialog: VersionDialog? = null,
) {
    /**
     * Set only when the version check returns a code other than 200.
     */
    class VersionDialog(
        val message: String?,
        val redirect: Boolean,
    )
}
