/*
 * Singleton implementation that only delegates to the interface default, which does nothing.
 */
package com.telsano.sydaro.base

import android.content.Context

object DebugInformationImpl : DebugInformation {

    override fun showDebugInformation(context: Context) {
        super.showDebugInformation(context)
    }

}
