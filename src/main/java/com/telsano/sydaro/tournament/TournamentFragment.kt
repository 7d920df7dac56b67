/*
 * Shows a tournament's match list for one channel and lets match actions drive audio playback.
 * Once the fragment is started, it observes the activity-scoped browse-channel page state. That
 * state decides whether to start a load, show the loading or error view, or fill the adapter. It
 * also observes the fragment view model's actions and forwards them to the injected playback
 * control. onCreateView wires the list, the scroll gradient, the title, analytics and the player
 * listener, and onDestroyView removes that listener. Match taps pass a login check before reaching
 * the view model.
 */
package com.telsano.sydaro.tournament

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.extension.toDpMeasureInFloat
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.navigation.TournamentNavigation
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.tournament.databinding.FragmentTournamentBinding
import com.telsano.sydaro.tournament.model.GetStringResource
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.isTabletOrLandscape
import com.telsano.sydaro.util.launchSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.smoothScroll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TournamentFragment : Fragment() {
    lateinit var binding: FragmentTournamentBinding
    /**
     * Milliseconds to wait after setting items, so the RecyclerView can lay them out before the
     * scroll.
     */
    private val delayForRecycleAnim = 500L

    // Shared with the host activity
    private val mainViewModel: MainViewModel by activityViewModel()

    /**
     * The string lookup goes through the fragment's context, so it returns an empty string
     * whenever the fragment is detached and the context is null.
     */
    private val viewModel: TournamentViewModel by viewModel {
        parametersOf(
            object : GetStringResource {
                override fun getString(res: Int): String = this@TournamentFragment.context?.getString(res).orEmpty()
            })
    }
    private val analyticsManager: AnalyticsManager by inject()
    private val mainNavigation: MainNavigation by inject()

    private val navigation: TournamentNavigation by inject()

    internal val playbackControl: PlaybackControl<*> by inject()

    private val userRepository: UserRepository by inject()

    private val adapter: TournamentAdapter by lazy {
        // Built lazily on first access from onCreateView; taps come back through matchClick, and
        // the view model's playerState is handed to the adapter.
        TournamentAdapter(::matchClick, viewModel.playerState)
    }

    /**
     * Scroll threshold for the gradient: 140 on tablets or in landscape, otherwise 130, converted
     * with the current context and fixed after first use.
     */
    private val sizeOfItem: Float by lazy {
        val height = if (binding.root.context.isTabletOrLandscape()) 140 else 130
        height.toDpMeasureInFloat(binding.root.context)
    }

    /**
     * Resolved once on first access and reused by every page lookup in this fragment.
     */
    private val channelPid: String by lazy {
        navigation.tournamentPid(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block starts only once the lifecycle is STARTED, which comes after onCreateView, so
        // binding is already set when the state callbacks touch it.
        lifecycleScope.launchWhenStarted {
            mainViewModel.getBrowseChannelPage(channelPid).let { browseChannelGUI ->
                FlowObserve(this@TournamentFragment, browseChannelGUI.uiPageState) { uiState ->

                    when {
                        // Branch order decides ties: a state that is initial and loading starts a
                        // load and never shows the spinner from this branch.
                        uiState.isInitial -> loadChannel()

                        uiState.isLoading.value -> {
                            binding.loadingAnimation.visibility = View.VISIBLE
                            binding.errorView.visibility = View.GONE
                        }

                        uiState.hasError.value != null -> {
                            binding.errorView.apply {
                                // Retry passes forceNotCache = true so the reload skips any cached
                                // result.
                                setTryAgainListener { loadChannel(true) }
                                visibility = View.VISIBLE
                            }
                            binding.loadingAnimation.visibility = View.GONE
                        }

                        // The elvis return only satisfies nullability on re-read; the when
                        // condition already checked for null.
                        uiState.tournamentContent != null -> {
                            val tournamentContent = uiState.tournamentContent
                                ?: return@FlowObserve

                            populateView(tournamentContent)
                        }

                        else -> {
                            // não tratado.
                        }
                    }

                }
            }

            FlowObserve(this@TournamentFragment, viewModel.action) { action ->
                when (action) {
                    is TournamentAction.Action.LoadSong -> {
                        // Songs are prepared with an empty Channel() instead of the tournament
                        // channel.
                        playbackControl.prepareSong(Channel(), action.radioSong)
                    }

                    is TournamentAction.Action.PlayOrPause -> {
                        playbackControl.player.togglePlay()
                    }

                    else -> {
                        // other actions are ignored
                    }
                }
            }

            // Assigned inside the started block, so player errors before the first start have no
            // toast handler set here.
            viewModel.onPlayerError = {
                context.showGenericMediaErrorToast()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTournamentBinding.inflate(inflater, container, false)

        (binding.matchesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.matchesRecyclerView.adapter = adapter

        binding.matchesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pixel offset of the whole list. Example: with sizeOfItem at 260, an offset of
                // 300 shows the gradient and an offset of 200 hides it.
                val currentPosition = recyclerView.computeVerticalScrollOffset().toFloat()

                // Verificar se o primeiro item já passou, ou seja,
                // se a posição de rolagem atual é maior que a altura do primeiro item
                val shouldShowGradient = currentPosition > sizeOfItem

                // Mostrar ou ocultar o gradiente com base na posição de rolagem
                if ((binding.gradientView.visibility == View.VISIBLE) != shouldShowGradient) {
                    binding.gradientView.visibility = if (shouldShowGradient) View.VISIBLE else View.GONE
                }
            }
        })

        // Reads the same page object that onCreate observes, synchronously, to set the title and
        // analytics names.
        val channel = mainViewModel.getBrowseChannelPage(channelPid).channel
        binding.title.text = channel.description

        analyticsManager.run {
            firebaseScreen(
                screenName = "tournament_screen",
                parentPid = HomeDestination.pid,
                parentTitle = getString(HomeDestination.title),
                childPid = channel.pid,
                childTitle = channel.title,
            )
        }

        // Paired with removal in onDestroyView, so the listener lives exactly as long as the view.
        playbackControl.addListener(viewModel.playerListener)

        return binding.root
    }

    override fun onDestroyView() {
        playbackControl.removeListener(viewModel.playerListener)
        super.onDestroyView()
    }

    private fun loadChannel(forceNotCache: Boolean = false) {
        viewModel.onViewModelScope {
            // Runs in the view model's scope, so the load continues if the view is recreated while
            // it is in flight.
            getListAllMatches(mainViewModel.getBrowseChannelPage(channelPid), forceNotCache)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun populateView(itemsList: TournamentList) {
        with(binding) {
            adapter.setItems(itemsList)

            // Waits off the main thread, then switches to Main for view work; the spinner is
            // hidden only after the scroll starts.
            launchSilent(Dispatchers.IO) {
                // Wait for the RecyclerView to lay out the items before scrolling.
                delay(delayForRecycleAnim)

                withContext(Dispatchers.Main) {
                    matchesRecyclerView.smoothScroll(itemsList.getItemFocusPosition(1))
                    loadingAnimation.visibility = View.GONE
                }
            }
        }
    }

    private fun matchClick(match: TournamentMatch) {
        val viewModelMatchClick: () -> Unit = {
            viewModel.onViewModelScope {
                onMatchClick(match)
            }
        }
        // Guests are sent to login with the click as a callback; logged-in users trigger it
        // immediately.
        if (userRepository.getLoggedUser() == null) {
            mainNavigation.navigateToLogin(viewModelMatchClick)
        } else {
            viewModelMatchClick()
        }
    }

    companion object {
        /**
         * The pid is stored in the arguments under the key "pid".
         */
        fun newInstance(pid: String): TournamentFragment {
            val bundle = Bundle().apply {
                putString("pid", pid)
            }

            val fragment = TournamentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
