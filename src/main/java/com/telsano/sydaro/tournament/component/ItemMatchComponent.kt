/*
 * Renders one tournament match row. bind fills in the texts, points and flags, then styles the row
 * by whether the match is running now. For a running match with a radio pid, it starts a coroutine
 * that mirrors the shared player state flow onto the listen button. job and cleaner are the state
 * shared between bind and cleanup. cleanup cancels that coroutine, runs the last image cleaner and
 * resets both flags to the placeholder, so it belongs before the row is rebound or discarded.
 */
package com.telsano.sydaro.tournament.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telsano.sydaro.R as RCore
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.tournament.R
import com.telsano.sydaro.tournament.databinding.ItemMatchBinding
import com.telsano.sydaro.tournament.state.PlayerState
import com.telsano.sydaro.util.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Renders tournament match row.
 *
 * Encapsulates binding data and recycling logic (flag loading, player state styling, listening).
 */
class ItemMatchComponent(parent: ViewGroup) {

    private val binding = ItemMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val view: View get() = binding.root
    private val context: Context get() = binding.root.context

    /**
     * Starts as an empty Job so that cancel is harmless before any collector exists. It is
     * replaced whenever a running match with a radio pid is bound.
     */
    private var job: Job = Job()
    /**
     * Holds only the cleanup returned by the most recent loadImage call. When both teams have
     * flags, team2's cleaner overwrites team1's.
     */
    private var cleaner: () -> Unit = {}

    fun bind(
        match: TournamentMatch,
        matchStartDateText: String?,
        isMatchRunningNow: Boolean,
        onMatchClick: (TournamentMatch) -> Unit,
        playerState: MutableStateFlow<PlayerState.State>
    ) {
        with(binding) {
            matchDate.text = matchStartDateText
            matchLocal.text = match.name
            matchGroup.text = match.group
            // An empty points string hides the view, so a recycled row never shows the score of a
            // previous match.
            if (match.team1Points.isNotEmpty()) {
                team1Points.visibility = View.VISIBLE
                team1Points.text = match.team1Points
            } else {
                team1Points.visibility = View.GONE
            }
            if (match.team2Points.isNotEmpty()) {
                team2Points.visibility = View.VISIBLE
                team2Points.text = match.team2Points
            } else {
                team2Points.visibility = View.GONE
            }
            team1.text = match.team1Name
            loadTeamFlag(team1FlagImage, match.team1Flag)
            team2.text = match.team2Name
            loadTeamFlag(team2FlagImage, match.team2Flag)
            listenButton.contentDescription = context.getString(
                R.string.listen_button_content_description,
                match.team1Name,
                match.team2Name
            )
            setIsMatchRunningNow(
                match,
                isMatchRunningNow,
                onMatchClick,
                playerState
            )
        }
    }

    fun cleanup() {
        // runCatching swallows any exception from cancel, the cleaner or the image reset, so
        // cleanup never throws.
        runCatching {
            job.cancel()
            cleaner.invoke()
            binding.team1FlagImage.setImageResource(R.drawable.ic_team_placeholder)
            binding.team2FlagImage.setImageResource(R.drawable.ic_team_placeholder)
        }
    }

    private fun setIsMatchRunningNow(
        match: TournamentMatch,
        isMatchRunningNow: Boolean,
        onMatchClick: (TournamentMatch) -> Unit,
        playerState: MutableStateFlow<PlayerState.State>
    ) {
        binding.apply {
            // Stops the collector from the previous bind, so a recycled row does not react to
            // another match's pid. The button and animation are reset because the collector may
            // have left them disabled or showing.
            job.cancel()
            listenButton.isEnabled = true
            loadingAnimation.visibility = View.GONE
            if (isMatchRunningNow) {
                root.setBackgroundResource(R.drawable.match_now_background)
                applyWhiteTextColor(
                    context,
                    listOf(team1, vsLabel, team2, matchGroup)
                )
                // Running rows use white for the teams, label and group, but a separate color for
                // the date and local.
                applyMatchDateAndLocalTextColor(context, listOf(matchDate, matchLocal))
                // A running match with an empty radioPid gets no collector and a hidden,
                // click-free listen button.
                if (match.radioPid.isNotEmpty()) {
                    job = collectPlayerState(match, playerState)
                    listenButton.visibility = View.VISIBLE
                    listenButton.setOnClickListener {
                        onMatchClick(match)
                    }
                } else {
                    listenButton.visibility = View.GONE
                    listenButton.setOnClickListener(null)
                }
            } else {
                root.setBackgroundResource(R.drawable.match_background)
                applyMatchTeamsTextColor(
                    context,
                    listOf(team1, vsLabel, team2, matchDate, matchLocal, matchGroup)
                )
                listenButton.visibility = View.GONE
                listenButton.setOnClickListener(null)
            }
        }
    }

    private fun applyWhiteTextColor(context: Context, textViews: List<AppCompatTextView>) {
        val whiteColor = ContextCompat.getColor(context, RCore.color.white)
        textViews.forEach { it.setTextColor(whiteColor) }
    }

    private fun applyMatchTeamsTextColor(context: Context, textViews: List<AppCompatTextView>) {
        val textColor = ContextCompat.getColor(context, R.color.match_teams_text)
        textViews.forEach { it.setTextColor(textColor) }
    }

    private fun applyMatchDateAndLocalTextColor(context: Context, textViews: List<AppCompatTextView>) {
        val textColor = ContextCompat.getColor(context, R.color.match_date_and_local_text)
        textViews.forEach { it.setTextColor(textColor) }
    }

    private fun loadTeamFlag(imageView: AppCompatImageView, teamFlag: String?) {
        // The placeholder is set first, so a null or empty flag keeps it and a recycled view
        // doesn't show the old team's flag.
        imageView.setImageResource(R.drawable.ic_team_placeholder)
        if (teamFlag.isNullOrEmpty()) return

        cleaner = imageView.loadImage(teamFlag, R.drawable.ic_team_placeholder)
    }

    private fun collectPlayerState(match: TournamentMatch, playerState: MutableStateFlow<PlayerState.State>): Job =
        CoroutineScope(Dispatchers.IO).launch {
            playerState.collect { state ->
                withContext(Dispatchers.Main) {
                    val button = binding.listenButton
                    // Example: if the state is LoadingSong with this match's pid, the button is
                    // disabled and the animation shown. A LoadingSong for another pid falls to the
                    // else branch.
                    if (match.radioPid == (state as? PlayerState.State.LoadingSong)?.pid) {
                        button.isEnabled = false
                        binding.loadingAnimation.visibility = View.VISIBLE
                    } else {
                        button.isEnabled = true
                        binding.loadingAnimation.visibility = View.GONE
                        // Only Playing with this pid switches the button to stop text and a pause
                        // icon. Every other state shows listen text and a play icon.
                        if (state is PlayerState.State.Playing
                            && state.pid == match.radioPid) {
                            button.setText(R.string.match_stop)
                            button.setIconResource(R.drawable.ic_match_pause)
                        } else {
                            button.setText(R.string.match_listen_now)
                            button.setIconResource(R.drawable.ic_match_play)
                        }
                    }
                }
            }
        }
}
