/*
 * Shows an error screen with an optional title and message taken from its arguments, plus a button
 * that rebuilds the host activity, and records a screen view for analytics.
 */
package app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import app.analytics.AnalyticsHelper
import app.screens.ScreenName
import app.tracking.trackScreen
import com.telsano.sydaro.R
import org.koin.android.ext.android.inject

class ErrorFragment : Fragment() {
    private val analyticsHelper by inject<AnalyticsHelper>()
    lateinit var tryAgainButton: MaterialButton
    lateinit var errorTitle: TextView
    lateinit var errorSubtitle: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container itself.
        val layout = inflater.inflate(R.layout.fragment_error_home, container, false)

        tryAgainButton = layout.findViewById(R.id.fragment_error_home_button)
        errorTitle = layout.findViewById(R.id.fragment_error_home_title)
        errorSubtitle = layout.findViewById(R.id.fragment_error_home_message)
        
        // Missing arguments leave the texts that the layout sets.
        arguments?.getString("ERROR_TITLE")?.let {
            errorTitle.text = it
        }
        arguments?.getString("ERROR_SUBTITLE")?.let {
            errorSubtitle.text = it
        }
        
        // Recreating the activity reloads it from scratch, which serves as the retry.
        tryAgainButton.setOnClickListener { activity?.recreate() }
        trackScreen(analyticsHelper, ScreenName.ERROR.value)
        return layout
    }
}
