/*
 * Holds a pid and force flag fixed at construction; each invoke suspends while passing both to the
 * given model's getChannel.
 */
package com.telsano.sydaro.ui.navigation

import com.telsano.sydaro.base.MainViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class TelsanoSydaroNavHostLoadChannel(
    private val pid: String,
    private val force: Boolean,
) {

    suspend operator fun invoke(
        model: MainViewModel,
        scope: CoroutineScope,
    ) {
        model.getChannel(pid, force)
    }
}
