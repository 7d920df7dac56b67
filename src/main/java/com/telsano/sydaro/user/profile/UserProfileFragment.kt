/*
 * Shows the logged-in user's profile: name, email, avatar, a subscription link and the user's
 * favorites grouped by type in one recycler. onCreate reads two launch flags once to jump to
 * config or edit profile, then clears the arguments. onCreateView wires clicks, draws the avatar,
 * observes the view model's user, favorites and error LiveData, then starts loadUserInfo. Each
 * user emission triggers loadFavorites, and onResume triggers it again. Favorites either fill the
 * recycler or show an empty state. Every navigation call runs inside withMainActivity on its
 * navigation object.
 */
package com.telsano.sydaro.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lormefen.contentrecyclerview.interfaces.ContentRecyclerInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.CustomRecyclerModel
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.databinding.FragmentUserProfileBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import com.telsano.sydaro.user.ProfileRecyclerInterfaceImpl
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.showError
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import java.util.HashMap

class UserProfileFragment : Fragment() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment rather
     * than the view, and the observers below re-subscribe to it on each new view.
     */
    private val mViewModel: UserProfileViewModel by viewModels()
    private val analyticsManager: AnalyticsManager by inject()
    /**
     * Assigned in onCreateView; any access before that, such as from onCreate, throws because the
     * property is lateinit.
     */
    lateinit var binding: FragmentUserProfileBinding
    /**
     * Replaced on every favorites build and always wraps the same list that is handed to the
     * recycler.
     */
    lateinit var channelRecyclerInterface: ContentRecyclerInterface
    private val userRepository: UserRepository by inject()

    /**
     * A getter, so every read queries the repository again and takes the first component of its
     * result; it is null when no user is logged in.
     */
    private val loggedUser get() = userRepository.getLoggedUser()?.first

    companion object {
        private const val GO_TO_CONFIG = "goToConfig"
        private const val GO_TO_EDIT_PROFILE = "goToEditProfile"

        /**
         * Both flags go into the arguments bundle and are consumed in onCreate; if both are true,
         * config opens first and edit profile second.
         */
        fun newInstance(goToConfig: Boolean, goToEditProfile: Boolean): UserProfileFragment {
            val fragment = UserProfileFragment()
            val bundle = Bundle()
            bundle.putBoolean(GO_TO_CONFIG, goToConfig)
            bundle.putBoolean(GO_TO_EDIT_PROFILE, goToEditProfile)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are cleared after reading, so a recreated fragment finds no flags and does not
        // navigate a second time.
        arguments?.let { args ->
            if (args.getBoolean(GO_TO_CONFIG, false)) {
                goToConfig()
            }
            if (args.getBoolean(GO_TO_EDIT_PROFILE, false)) {
                goToEditProfile()
            }
            arguments = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)

        setClicks()

        // Draws the avatar from the repository's user right away; populateUser redraws it from the
        // same source once the view model delivers the user.
        setProfileImage()
        // A null user, a null subscription or hasSubscription == false all hide the link; only
        // true shows it.
        binding.subscriptionTextview.isVisible = loggedUser?.userSubscription?.hasSubscription == true

        mViewModel.userLiveData.observe(viewLifecycleOwner) {
            // A usuario/<path> link opens this screen past MainNavigation's login gate: a logged-out
            // user goes through the gate instead (login, then the profile).
            if (it == null) {
                withMainActivity { navigation.popBackStack(); navigation.navigateToUserProfile() }
                return@observe
            }
            populateUser(it)
            // Chained after the user arrives, so favorites load only for a user the view model has
            // found. Together with onResume, the first display can request favorites twice.
            mViewModel.loadFavorites()
        }

        mViewModel.favoritesLiveData.observe(viewLifecycleOwner) {
            // An empty map shows the empty state in place of the recycler; the loading animation
            // is hidden in both branches.
            if (it.isEmpty()) {
                showEmptyState()
            } else {
                populateFavorites(it)
            }
            binding.loadingAnimation.isGone = true
        }

        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            showError(it)
        }

        // Starts the user → favorites chain once all three observers are registered.
        mViewModel.loadUserInfo()

        analyticsManager.firebaseScreen(UserProfileDestination.screenName)
        analyticsManager.audienceOnUserSeeMyAccount()

        return binding.root
    }

    private fun setClicks() {
        binding.apply {
            editTextview.setOnClickListener {
                goToEditProfile()
            }
            changePasswordTextview.setOnClickListener {
                goToChangePassword()
            }
            deleteAccountTextview.setOnClickListener {
                goToRemoveAccount()
            }
            subscriptionTextview.setOnClickListener {
                goToSubscription()
            }

            configButton.setOnClickListener {
                goToConfig()
            }
            helpButton.setOnClickListener {
                goToHelp()
            }
            // Back goes through the activity's back handling rather than popping this fragment
            // directly.
            backButton.setOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * An avatar with a null or empty image shows its initials. Otherwise Glide loads the URL with
     * a circle crop into userAvatar. DiskCacheStrategy.NONE keeps the image out of the disk cache,
     * so a changed picture at the same URL is fetched again. The placeholder shows while loading
     * and on error. A null logged user or null avatar leaves both views untouched.
     */
    private fun setProfileImage() {
        loggedUser?.let {
            it.avatar?.let { avatar ->
                if (avatar.image.isNullOrEmpty()) {
                    binding.apply {
                        iconText.text = avatar.initials
                    }
                } else {
                    avatar.image?.let { imageUrl ->
                        GlideApp.with(this)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.ic_photo_placeholder)
                            .fallback(R.drawable.ic_photo_placeholder)
                            .circleCrop()
                            .placeholder(R.drawable.ic_photo_placeholder)
                            .into(binding.userAvatar)
                    }
                }
            }
        }
    }

    /**
     * Reloads favorites each time the screen returns to the foreground, so items added or removed
     * on other screens appear here.
     */
    override fun onResume() {
        mViewModel.loadFavorites()
        super.onResume()
    }

    private fun goToHelp() = withMainActivity {
        navigation.navigateToHelp()
    }

    /**
     * A missing key yields an empty list. Sections are built in the fixed order program, episode,
     * columnist, podcast, and empty ones are skipped. For example, a map with two episodes, no
     * "program" key and an empty "podcast" list gives a single "Episódios" section. Any exception
     * while building is swallowed by runCatching and leaves the recycler as it was, but the
     * loading animation is still hidden.
     */
    private fun populateFavorites(hashMap: HashMap<String, List<Content>>) {
        // The label is set again here because showEmptyState overwrites it with the empty-state
        // string.
        binding.favoritesLabelTextview.text = "Conte\u00fados favoritos"
        binding.favoritesRecycler.isVisible = true
        binding.favoritesLabelSubtitleTextview.isGone = true

        val programsList = hashMap["program"] ?: emptyList()
        val episodeList = hashMap["episode"] ?: emptyList()
        val columnistsList = hashMap["columnist"] ?: emptyList()
        val podcastsList = hashMap["podcast"] ?: emptyList()

        runCatching {
            val newList = mutableListOf<CustomRecyclerModel>()
            if (programsList.isNotEmpty()) {
                // Programs use the PORTRAIT layout here, while episodes and podcasts use
                // RECYCLER_VIEW and columnists use AVATAR.
                newList.add(
                    CustomRecyclerModel(
                        "", "Programas", "",
                        channel = Channel(
                            children = programsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Programas favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.PORTRAIT
                    )
                )
            }
            if (episodeList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "Epis\u00f3dios", "",
                        channel = Channel(
                            children = episodeList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Epis\u00f3dios favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.RECYCLER_VIEW
                    )
                )
            }
            if (columnistsList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "Colunistas", "",
                        channel = Channel(
                            children = columnistsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Colunistas favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.AVATAR
                    )
                )
            }
            if (podcastsList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "\u00c1udios", "",
                        channel = Channel(
                            children = podcastsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Podcasts favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.RECYCLER_VIEW
                    )
                )
            }
            // Built from the same newList that is passed to startRecyclerView, so the interface
            // and the recycler see the same sections in the same positions.
            channelRecyclerInterface = ProfileRecyclerInterfaceImpl(
                fragment = this,
                itemList = newList
            )
            newList
        }
            .onSuccess {
                // Clearing first stops repeated loads, for example from onResume, from stacking
                // duplicate sections.
                binding.favoritesRecycler.removeAllItems()
                binding.favoritesRecycler.startRecyclerView(
                    authors = it,
                    contentRecyclerInterface = channelRecyclerInterface
                )
            }

        // Runs whether or not the build succeeded.
        binding.loadingAnimation.isGone = true
    }

    /**
     * Email and name come from the user argument, but the avatar is read again from the
     * repository's logged user, not from that argument.
     */
    private fun populateUser(user: User) {
        binding.apply {
            emailTextview.text = user.email
            usernameTextview.text = user.name
        }

        loggedUser?.let {
            it.avatar?.let { avatar ->
                if (avatar.image.isNullOrEmpty())
                    binding.apply {
                        iconText.text = avatar.initials
                    }
                else {
                    avatar.image?.let { imageUrl ->
                        GlideApp.with(this)
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.ic_photo_placeholder)
                            .fallback(R.drawable.ic_photo_placeholder)
                            .circleCrop()
                            .placeholder(R.drawable.ic_photo_placeholder)
                            .into(binding.userAvatar)
                    }
                }
            }
        }
    }

    /**
     * Builds the same sections as populateFavorites from four separate lists. Here programs use
     * RECYCLER_VIEW instead of PORTRAIT. The recycler update and the hiding of the loading
     * animation both run inside launchUiSilent, and only on success.
     */
    private fun showFavorites(
        programsList: List<Content>,
        episodeList: List<Content>,
        columnistsList: List<Content>,
        podcastsList: List<Content>
    ) {
        runCatching {
            val newList = mutableListOf<CustomRecyclerModel>()
            if (programsList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "Programas", "",
                        channel = Channel(
                            children = programsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Programas favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.RECYCLER_VIEW
                    )
                )
            }
            if (episodeList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "Epis\u00f3dios", "",
                        channel = Channel(
                            children = episodeList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Epis\u00f3dios favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.RECYCLER_VIEW
                    )
                )
            }
            if (columnistsList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "Colunistas", "",
                        channel = Channel(
                            children = columnistsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Colunistas favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.AVATAR
                    )
                )
            }
            if (podcastsList.isNotEmpty()) {
                newList.add(
                    CustomRecyclerModel(
                        "", "\u00c1udios", "",
                        channel = Channel(
                            children = podcastsList,
                            pid = "PID",
                            shouldLoadChannel = false,
                            title = "Podcasts favoritos",
                        ),
                        layoutType = ContentRecyclerView.LayoutType.RECYCLER_VIEW
                    )
                )
            }

            // The enclosing fragment is named with a label because runCatching's receiver lambda
            // is not the fragment.
            channelRecyclerInterface = ProfileRecyclerInterfaceImpl(this@UserProfileFragment, newList)
            newList
        }
            .onSuccess { newList ->
                launchUiSilent {
                    binding.favoritesRecycler.removeAllItems()
                    binding.favoritesRecycler.startRecyclerView(
                        authors = newList,
                        contentRecyclerInterface = channelRecyclerInterface
                    )
                    binding.loadingAnimation.isGone = true
                }
            }
    }

    /**
     * Hides the recycler and shows the subtitle; populateFavorites reverses this when a later
     * non-empty load arrives.
     */
    private fun showEmptyState() {
        binding.favoritesLabelTextview.text =
            getString(R.string.favorites_empty_state)
        binding.favoritesRecycler.isGone = true
        binding.favoritesLabelSubtitleTextview.isVisible = true
        binding.loadingAnimation.isGone = true
    }

    private fun goToConfig() = withMainActivity {
        navigation.navigateToUserConfig()
    }

    /**
     * When called from onCreate, the arguments are still present, so "dataDeeplink" is removed
     * from them. From a click after onCreate, the arguments are already null and the removal does
     * nothing.
     */
    private fun goToEditProfile() {
        arguments?.remove("dataDeeplink")
        withMainActivity {
            // Opens the update screen with false and an empty callback, so nothing happens here
            // when it returns.
            navigation.navigateToUserUpdate(false) { }
        }
    }

    private fun goToChangePassword() = withMainActivity {
        navigation.navigateToUserChangePassword()
    }

    private fun goToRemoveAccount() = withMainActivity {
        navigation.navigateToUserRemoveAccount()
    }

    private fun goToSubscription() = withMainActivity {
        navigation.navigateToUserSubscription()
    }
}
