/*
 * Hook for showing debug details; the default does nothing, so implementers may leave it out.
 */
package com.telsano.sydaro.base

import android.content.Context

interface DebugInformation {

    fun showDebugInformation(context: Context) {
        // nothing
    }

}
