/*
 * Profile screen fragment. In onCreate it handles arguments that jump straight to config or to
 * edit profile. In onCreateView it inflates the binding and gives each button a
 * ProfileClickListener with its own id. It also shows the session user's avatar and subscribes
 * ProfileStateObserver to the view model's state, favorites and error streams. Analytics and
 * session services come lazily from Koin through KoinLazyProvider. Favorites load on each view
 * creation, and banner content refreshes on every resume and after each user update.
 */
package app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.account.ChannelRecyclerInterface
import app.actions.ClickLambda
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsManager
import app.analytics.AnalyticsEvent
import app.analytics.EventType
import app.binding2.ContentListBinding
import app.data.User
import app.helpers.ResultHelper
import app.location.GlideRequests
import app.model.SubscriptionPlan
import app.navigation2.TrackingSource
import app.navigation2.UserProfileRoute
import app.search.DelegatingObserver
import app.session.SessionRepository
import app.tracking.trackNavigation
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class ProfileFragment : Fragment() {

    /**
     * Resolved from Koin on first access. Provider index 0 selects AnalyticsHelper, and callers
     * cast the untyped value.
     */
    val analyticsLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyProvider(this, 0))
    val viewModel: ProfileViewModel
        get() = viewModelLazy.value
    private val viewModelLazy = viewModels<ProfileViewModel>()
    /**
     * Index 1 falls into the provider's else branch, which yields SessionRepository.
     */
    val sessionLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyProvider(this, 1))

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentListBinding
    /**
     * Casts the first element of the current session to User. It is null when the session
     * repository has no current session.
     */
    val selectedContent: User?
        get() = (sessionLazy.value as SessionRepository).currentSession()?.first as User?
    lateinit var channelRecyclerInterface: ChannelRecyclerInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If both flags are set, both navigations run, config first. The arguments are then
        // cleared, so these jumps are not repeated from the same arguments.
        arguments?.let {

            if (it.getBoolean("goToConfig", false))
                (activity as? MainActivity)?.let { map ->
                    val navigate = map.navigateController.navigate
                    ResultHelper.navigateTo(navigate, TrackingSource.Config)
                }

            // Same action as edit profile button id 0: it drops the deep-link argument, then
            // navigates to the same target.
            if (it.getBoolean("goToEditProfile", false)) {

                this.getArguments()?.remove("dataDeeplink")

                (activity as? MainActivity)?.apply {
                    navigateController.navigateWith(false, ClickLambda(10))
                }

            }

            setArguments(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        ContentListBinding.inflate(inflater, container, false)
            .apply {

                binding = this

                // Ids 0 to 6 map to ProfileClickListener's branches. Id 6 has no branch of its own
                // and falls through to back.
                requireBinding().editProfileButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))
                requireBinding().firstOptionButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
                requireBinding().secondOptionButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
                requireBinding().subscriptionTextview.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
                requireBinding().configButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
                requireBinding().thirdOptionButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 5))
                requireBinding().backButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 6))

                // Shows the cached session avatar at once, and the state observer repeats this
                // when user data arrives. Without a URL, the fallback name text is shown instead
                // of loading an image.
                selectedContent?.let {
                    val avatar = it.avatar
                    when {
                        avatar.url.isNullOrEmpty() ->
                            requireBinding().avatarFallbackTextView.setText(avatar.fallbackName)
                        else ->
                            (Glide.with(this@ProfileFragment) as GlideRequests)
                                .load(avatar.url)
                                .Q(g0.k.c)
                                .g(R.drawable.ic_placeholder_rect288)
                                .T(R.drawable.ic_placeholder_rect288)
                                .P()
                                .r(R.drawable.ic_placeholder_rect288)
                                .into(requireBinding().avatarImageView)
                    }
                }

                // The subscription label stays hidden whatever the plan
                val subscriptionTextview = requireBinding().subscriptionTextview
                if (selectedContent != null) {
                    SubscriptionPlan.Monthly
                }
                subscriptionTextview.setVisibility(View.GONE)

                // Observers are bound to viewLifecycleOwner, so they stop when the view is
                // destroyed. ProfileStateObserver ids 0, 1 and 2 handle the user, the favorites
                // map and errors.
                viewModel.stateLiveData
                    .observe(viewLifecycleOwner, DelegatingObserver(ProfileStateObserver(this@ProfileFragment, 0), 5))
                viewModel.favoritesLiveData
                    .observe(viewLifecycleOwner, DelegatingObserver(ProfileStateObserver(this@ProfileFragment, 1), 5))
                viewModel.errorLiveData
                    .observe(viewLifecycleOwner, DelegatingObserver(ProfileStateObserver(this@ProfileFragment, 2), 5))

                // Runs in the view model's scope, so loading outlives the view. The results come
                // back through favoritesLiveData.
                viewModel.viewModelScope.launch {
                    viewModel.loadFavoriteItems()
                }

                (analyticsLazy.value as AnalyticsHelper)
                    .trackNavigation(UserProfileRoute.USER_PROFILE.fallbackTitle)

                // Sends a navigation event for the account page in addition to the helper's route
                // tracking.
                AnalyticsManager.sendEvent(
                    AnalyticsEvent(
                        eventType = EventType.NAVIGATION,
                        pageId = "page_my_account",
                        pageTitle = "Minha Conta"
                    )
                )
            }

        return  requireBinding().root
    }

    /**
     * Each resume starts a banner refresh, so returning to the screen reloads banner content.
     */
    override fun onResume() {
        viewModel.viewModelScope.launch {
            viewModel.getContentFromBanners()
        }

        super.onResume()
    }

    /**
     * Returns the lateinit binding. Every view access in this fragment and in ProfileStateObserver
     * goes through here.
     */
    fun requireBinding(): ContentListBinding = binding
}
