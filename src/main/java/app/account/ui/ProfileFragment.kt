/*
 * Builds the profile screen from its binding. The view model's avatars and finished LiveData are
 * routed through DelegatingObserver into ProfileUiCallback kinds 0 and 1, and the icon and title
 * clicks go to ButtonClickListener codes 0 and 1. Both observers are tied to viewLifecycleOwner,
 * so they stop when the view is destroyed. loadProfile is called only after the observers and
 * listeners are in place, and the screen is tracked each time the view is created.
 */
package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.account.ProfileViewModel
import app.analytics.AnalyticsHelper
import app.databinding.FragmentProfileBinding
import app.navigation2.ProfileEvents
import app.search.DelegatingObserver
import app.tracking.trackScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Set in onCreateView; requireBinding and the callbacks throw if they run before that.
     */
    lateinit var binding: FragmentProfileBinding
    private val analytics: AnalyticsHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding
            .inflate(
                inflater, container, false
            )
        viewModel.avatars.observe(
            viewLifecycleOwner, DelegatingObserver(
                ProfileUiCallback(
                    this,
                    0
                ), 6
            )
        )
        viewModel.finished.observe(
            viewLifecycleOwner, DelegatingObserver(
                ProfileUiCallback(
                    this,
                    1
                ), 6
            )
        )
        requireBinding().iconView.setOnClickListener(
            ButtonClickListener(this,
                0)
        )
        requireBinding().titleView.setOnClickListener(
            ButtonClickListener(this,
                1)
        )
        viewModel.loadProfile()
        analytics.trackScreen(ProfileEvents.screenName)
        return binding.root
    }

    fun requireBinding(): FragmentProfileBinding {
        return binding
    }
}
