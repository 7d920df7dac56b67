/*
 * Player navigation hooks with inert defaults: an empty Movie, a bare PlayerControls, no
 * picture-in-picture, and start methods that do nothing. Subclasses override only the hooks they
 * support.
 */
package com.telsano.sydaro.domain.navigation

import android.content.Context
import android.content.Intent
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlayerControls

abstract class PlayerNavigation {
    /**
     * Get Movie from Intent
     */
    open fun getMovie(intent: Intent): Movie = Movie()

    /**
     * Get player fragment
     */
    open fun playerFragment(channel: Channel, content: Content): PlayerControls {
        return object:PlayerControls(){}
    }

    /**
     * should start as PIP Activity?
     */
    open fun getEnterAsPip(intent: Intent): Boolean {
        // With this default, callers always treat the intent as a normal, non-PIP start.
        return false
    }

    open fun startPlayerActivity(context: Context, enterAsPip:Boolean, movie: Movie) {

    }

    /**
     * By default nothing is launched unless a subclass overrides this.
     */
    open fun startPlayerActivityAsPipIfAvailable(context: Context, movie: Movie) {

    }
}
