package com.telsano.sydaro.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.telsano.sydaro.R

/** View binding of layout player_screen (player/ui/PlayerScreen). */
class PlayerScreenBinding private constructor(
    private val rootView: ConstraintLayout,
    val banner: ImageView,
    val bannerPlay: ImageView,
    val composeView: ComposeView,
    val duration: TextView,
    val fullscreen: ImageView,
    val loadingContainer: FrameLayout,
    val overPlayer: View,
    val overlayContainer: ConstraintLayout,
    val pipButton: ImageView,
    val playPause: ImageView,
    val playPauseCenter: ImageView,
    val playerContainer: FrameLayout,
    val progress: AppCompatSeekBar,
    val youtubePlayerContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PlayerScreenBinding {
            val root = inflater.inflate(R.layout.player_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): PlayerScreenBinding = PlayerScreenBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.banner)!!,
            view.findViewById(R.id.banner_play)!!,
            view.findViewById(R.id.compose_view)!!,
            view.findViewById(R.id.duration)!!,
            view.findViewById(R.id.fullscreen)!!,
            view.findViewById(R.id.loading_container)!!,
            view.findViewById(R.id.over_player)!!,
            view.findViewById(R.id.overlay_container)!!,
            view.findViewById(R.id.pip_button)!!,
            view.findViewById(R.id.play_pause)!!,
            view.findViewById(R.id.play_pause_center)!!,
            view.findViewById(R.id.player_container)!!,
            view.findViewById(R.id.progress)!!,
            view.findViewById(R.id.youtube_player_container)!!,
        )
    }
}
