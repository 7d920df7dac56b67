/*
 * Hosts the radio screen. onCreateView inflates the layout, builds the presenter from the search
 * repository, and starts a channel load in the presenter's scope. It also registers a playback
 * listener, which onDestroy removes. The three services are created lazily by RadioServiceProvider
 * on first use. showRadio expects radioItem to be set already; it loads that item's image, reveals
 * the player footer views and launches a play coroutine on the activity's cast view model.
 */
package app.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import app.async.CoroutineLauncher
import app.binding2.HomeBindingBase
import app.coroutines.launchOn
import app.location.GlideRequests
import app.model.Channel
import app.model.ContentItem
import app.model.ImageType
import app.navigation.PlayRadioCoroutine
import app.detail.PlayerUiListener
import app.player3.AppTheme
import app.session.SearchRepository
import app.ui2.getHeightOrDp

class RadioFragment : Fragment(), CardRecomposeLambda {

    lateinit var binding: HomeBindingBase
    /**
     * Kinds 0, 1 and 2 of RadioServiceProvider resolve AnalyticsHelper, SearchRepository and
     * AppTheme. SYNCHRONIZED makes each one resolve at most once, even across threads.
     */
    val navigator: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RadioServiceProvider(this, 0))
    val radioRepository: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RadioServiceProvider(this, 1))
    val playerController: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RadioServiceProvider(this, 2))
    /**
     * Starts as an empty ContentItem and must be replaced before showRadio runs, because showRadio
     * reads its image and title.
     */
    var radioItem: ContentItem = ContentItem()

    private val playbackCallback = PlayerUiListener(this, 1)
    private lateinit var presenter: BannerButtonContentLambda


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.radios_fragment, container, false)
        // Must run before the loader is built, because both the loader and the coroutine scope
        // come from this presenter.
        presenter = BannerButtonContentLambda(radioRepository.value as SearchRepository, this)

        binding.avatarView.setOnClickListener(AdUnit(this, 0))
        binding.headerTitle.setOnClickListener(AdUnit(this, 1))

        val pid = arguments?.getString("pid") ?: "CHA_RADIOS"
        val loader = ChannelLoader(presenter, pid, null)
        CoroutineLauncher.launch(null, presenter.scope, loader, 3)
        // The listener added here is removed in onDestroy, not in onDestroyView. It therefore
        // stays registered for the whole life of the fragment, even while the fragment has no
        // view.
        player().addListener(playbackCallback)

        return binding.root
    }

    override fun onDestroy() {
        player().removeListener(playbackCallback)
        super.onDestroy()
    }

    fun player(): AppTheme {
        return playerController.value as AppTheme
    }

    fun showRadio(radio: Channel) {
        val mediaManager = Glide.with(requireContext()) as GlideRequests
        val img = radioItem.image.imageUrl(getHeightOrDp(binding.radioImage, 88), ImageType.Background)

        mediaManager
            .k(img).g(R.drawable.bg_white_box).r(R.drawable.bg_white_box)
            .V()
            .Q(g0.k.b)
            .W(n0.g(), n0.w_2(5))
            .J(binding.radioImage)

        binding.secondaryLabel.text = radioItem.title

        binding.radioImage.setOnClickListener(AdUnit(this, 2))

        // These views become visible only here, after the image and the title have been set.
        binding.footerLayout.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.secondaryLabel.visibility = View.VISIBLE
        binding.radioImage.visibility = View.VISIBLE
        binding.captionView.visibility = View.VISIBLE
        binding.subtitleView.visibility = View.VISIBLE
        binding.badgeView.visibility = View.VISIBLE
        binding.topDivider.visibility = View.VISIBLE

        (activity as? MainActivity)?.let {
            // Playback is launched only when the host is a MainActivity. In any other activity the
            // play step is skipped silently.
            launchOn(it.castViewModel, PlayRadioCoroutine(this, radio, null))
        }
    }

}
