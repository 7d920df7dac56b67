/*
 * Builds the intents that open the player screen and reads their extras back on the receiving
 * side. startPlayerActivityAsPipIfAvailable checks permission and then delegates to
 * startPlayerActivity, which adds a picture-in-picture flag and a movie to the shared intent
 * builder's result. The two key fields are the shared contract between writer and readers.
 */
package com.telsano.sydaro.player.navigation

import android.content.Context
import android.content.Intent
import android.os.Build

import com.telsano.sydaro.domain.extension.hasPIPPermission
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlayerControls
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.player.ui.PlayerActivity
import com.telsano.sydaro.player.ui.PlayerFragment

import timber.log.Timber

class PlayerNavigationImpl: PlayerNavigation() {

    /**
     * Both keys are written in startPlayerActivity and read by the getters, so changing one breaks
     * the round trip.
     */
    private val enterAsPipExtraKey = "enterAsPipExtraKey"
    private val movieExtraKey = "movieExtraKey"

    override fun getEnterAsPip(intent: Intent): Boolean {
        return intent.getBooleanExtra(enterAsPipExtraKey, false)
    }

    override fun getMovie(intent: Intent): Movie {
        // API 33 and above use the typed lookup; older versions fall back to the deprecated
        // untyped overload.
        val movie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(movieExtraKey, Movie::class.java)
        else @Suppress("DEPRECATION")
            intent.getParcelableExtra<Movie>(movieExtraKey)

        // A missing or unreadable extra defers to the base implementation instead of returning
        // null.
        return movie ?: super.getMovie(intent)
    }

    override fun playerFragment(channel: Channel, content: Content): PlayerControls {
        return PlayerFragment(channel, content)
    }

    override fun startPlayerActivity(context: Context, enterAsPip: Boolean, movie: Movie) {
        val intent = getPlayerActivityIntent(context)
        intent.putExtra(enterAsPipExtraKey, enterAsPip)
        intent.putExtra(movieExtraKey, movie)
        context.startActivity(intent)
    }

    override fun startPlayerActivityAsPipIfAvailable(context: Context, movie: Movie) {
        // Without permission nothing is started and no error is reported.
        if (context.hasPIPPermission()) {
            Timber.tag("PlayerScreen").d("startPlayerActivityAsPipIfAvailable")
            startPlayerActivity(context, true, movie)
        }
    }

    private fun getPlayerActivityIntent(context: Context): Intent {
        return Intent(context, PlayerActivity::class.java).apply {
            // SINGLE_TOP with REORDER_TO_FRONT reuses a running player instead of stacking
            // another. NEW_TASK lets a non-activity context launch it.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

}
