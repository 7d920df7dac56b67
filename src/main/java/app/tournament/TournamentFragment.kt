/*
 * Shows a channel's tournament matches in a list. When the view is created, it wires the adapter
 * and gradient listener to the list, shows the channel description, logs a screen view, and
 * subscribes the view model's subscription, which is released in onDestroyView. Dependencies come
 * lazily from Koin through the provider classes, and the view model receives the channel id from
 * the arguments.
 */
package app.tournament

import app.analytics.AnalyticsHelper
import app.binding.ErrorLayoutBinding
import app.navigation2.HomeRoute
import app.theme.AppTheme
import app.tracking.logScreenView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import org.koin.core.parameter.parametersOf

class TournamentFragment: Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier, including through scrollThreshold, throws.
     */
    lateinit var binding: ErrorLayoutBinding

    val animationDurationMillis = 500L

    private val activityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ActivityViewModelProvider(this) { this })

    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(this, { this }, { parametersOf(channelId) }))

    /**
     * The index picks the type in KoinServiceProvider (0 AnalyticsHelper, 1 Navigator2, 2
     * TournamentNavigation, 3 AppTheme, 4 SessionRepository), and the casts below rely on this
     * mapping.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 0))

    private val settingsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 1))
    private val resultsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 2))
    private val subscriptionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 3))
    private val configProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 4))

    /**
     * selectMatch stores the position and id as a pair; activateMatch suspends until the fragment
     * is at least resumed.
     */
    val adapter: TournamentAdapter by lazy { TournamentAdapter(
        selectMatch = { id, position -> viewModel.selectedPosition = position to id },
        activateMatch = {
            lifecycleScope.launchWhenResumed {
                viewModel.activateFavoriteCoroutine(it, requireActivity())
            }
        }
    ) }

    /**
     * Computed once, on first use, as the tab layout height times screen density, for example 48 ×
     * 3 = 144; the parent fragment must be a HomeFragment.
     */
    val scrollThreshold by lazy {
        val viewParms = (requireParentFragment() as HomeFragment).binding.tabLayout.height
        (binding.root.context.resources.displayMetrics.density * viewParms)
    }

    /**
     * Null when there are no arguments or no CHANNEL_ID entry; used as is by both view models.
     */
    private val channelId by lazy { arguments?.getString(CHANNEL_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenStarted(CastSessionCallback(this, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorLayoutBinding.inflate(inflater, container, false)
        binding.matchesRecyclerView.apply {
            (itemAnimator as SimpleItemAnimator).run {
                supportsChangeAnimations = false
            }
            adapter = this@TournamentFragment.adapter
            addOnScrollListener(GradientScrollListener(this@TournamentFragment, binding))
        }

        val channel = activityViewModel.findChannel(channelId)
        val channel2 = channel.details
        binding.titleView.text = channel2.description2

        (analytics as AnalyticsHelper).logScreenView("tournament_screen", HomeRoute.HOME.route,
                getString(HomeRoute.HOME.titleRes), channel2.pid2, channel2.title2)

        (subscriptionManager as AppTheme).subscribe(viewModel.subscription)

        return binding.root
    }

    override fun onDestroyView() {
        (subscriptionManager as AppTheme).unsubscribe(viewModel.subscription)
        super.onDestroyView()
    }
}
