/*
 * Resolves a string resource id to its text.
 */
package com.telsano.sydaro.tournament.model

import androidx.annotation.StringRes

interface GetStringResource {
    fun getString(@StringRes res: Int): String
}
