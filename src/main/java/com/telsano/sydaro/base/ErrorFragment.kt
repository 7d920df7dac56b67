/*
 * Shows an error screen with an optional title and subtitle, passed as fragment arguments, and a
 * button that sends the host activity back. newInstance stores the strings in a Bundle.
 * onCreateView inflates the layout, binds the views and copies any non-null strings into them. It
 * then wires the button and reports the screen to analytics.
 */
package com.telsano.sydaro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import org.koin.android.ext.android.inject

class ErrorFragment : Fragment(){

    lateinit var tryAgainButton : MaterialButton
    lateinit var errorTitle : TextView
    lateinit var errorSubtitle: TextView

    private val analyticsManager : AnalyticsManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_error, container, false)
        bindViews(view)
        // A missing or null argument leaves the layout's own text in place.
        arguments?.getString(ERROR_TITLE)?.let {
            errorTitle.text = it
        }

        arguments?.getString(ERROR_SUBTITLE)?.let {
            errorSubtitle.text = it
        }

        tryAgainButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // Runs on every view creation, so coming back to this fragment from the back stack reports
        // the screen again.
        analyticsManager.firebaseScreen(ErrorDestination.screenName)
        return view
    }

    private fun bindViews(view: View) {
        // The !! throws if the inflated layout lacks any of these ids.
        tryAgainButton = view.findViewById(R.id.error_try_again)!!
        errorTitle = view.findViewById(R.id.error_title)!!
        errorSubtitle = view.findViewById(R.id.error_subtitle)!!
    }

    companion object{
        private const val ERROR_TITLE = "ERROR_TITLE"
        private const val ERROR_SUBTITLE = "ERROR_SUBTITLE"

        /**
         * The subtitle comes first in the parameter list, so named arguments keep the two strings
         * from being swapped.
         */
        fun newInstance(
            errorSubtitle : String?,
            errorTitle: String?
        ) : ErrorFragment {
            val errorFragment = ErrorFragment()
            val bundle = Bundle()

            bundle.putString(ERROR_SUBTITLE, errorSubtitle)
            bundle.putString(ERROR_TITLE, errorTitle)

            errorFragment.arguments = bundle

            return errorFragment
        }
    }

}
