/*
 * Subclasses override only the hooks they need. The defaults report deep links as unhandled,
 * return an empty Movie, ignore selection and detail requests, and give every channel a
 * DefaultChannelContentView.
 */
package navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.model.Channel
import app.model.Movie
import com.telsano.sydaro.base.MainActivity
import screen.ApiResponse
import screen.BaseScreenFragment

/**
 * Hooks de navegação com implementações padrão.
 */
abstract class NavigationHooks {

    open fun handleDeepLink(intent: Intent?): Boolean = false

    open fun defaultMovie(intent: Intent?): Movie = Movie()

    open fun onMovieSelected(
        activity: FragmentActivity?,
        previousFragmentIsRecent: Boolean,
        movie: Movie?
    ) {
    }

    open fun openMovieDetail(activity: MainActivity?, movie: Movie) {}

    /**
     * Both the channel and the response are ignored here.
     */
    open fun createChannelContent(channel: Channel, content: ApiResponse): BaseScreenFragment =
        DefaultChannelContentView()
}
