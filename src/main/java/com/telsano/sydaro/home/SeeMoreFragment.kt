/*
 * Shows one channel's content as a full-screen list, reached by a "see more" action. newInstance
 * puts the channel and its layout name into the fragment arguments. onCreateView reads them back
 * and either fills the list at once or, when the channel still needs loading, fetches it through
 * the main activity's view model while a loading container is visible. populateRecyclerView logs
 * an audience event, maps the layout name to list layouts, wraps the channel in a single section
 * and starts the recycler with a SeeMoreRecyclerInterfaceImpl.
 */
package com.telsano.sydaro.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.CustomRecyclerModel
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

class SeeMoreFragment : Fragment() {
        
    private val analyticsManager : AnalyticsManager by inject()

    companion object {
        // The layout name is taken from the passed channel here and never rewritten, so a channel
        // loaded later keeps this layout even if its own channelLayout differs.
        fun newInstance(channel: Channel): SeeMoreFragment {
            val seeMoreFragment = SeeMoreFragment()
            val bundle = Bundle()
            bundle.putParcelable("CHANNEL", channel)
            bundle.putString("LAYOUT_TYPE", channel.channelLayout.name)

            seeMoreFragment.arguments = bundle

            return seeMoreFragment
        }
    }

    /**
     * Replaced on every populateRecyclerView call; null until the first one.
     */
    var channelRecyclerInterface: SeeMoreRecyclerInterfaceImpl? = null
    /**
     * Null until onCreateView runs; its calls use safe calls so they do nothing before that.
     */
    var contentRecyclerView: ContentRecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_see_more, container, false)

        contentRecyclerView = view.findViewById(R.id.content_recycler_view_see_more)
        // Both the back image and the title text act as a back press.
        view.findViewById<ImageView>(R.id.back_button).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<TextView>(R.id.title_text_view).setOnClickListener { activity?.onBackPressed() }

        // A detached View stands in when the layout has no loading container, so the later
        // visibility changes have no visible effect instead of failing.
        val panLoadingContainer = view.findViewById<View>(R.id.loading_container) ?: View(view.context)

        // Without arguments this falls back to a default Channel and the RECYCLER_VIEW name, which
        // populateRecyclerView maps through its else branch.
        val channel = arguments?.getParcelable<Channel>("CHANNEL") ?: Channel()
        val layoutType = arguments?.getString("LAYOUT_TYPE") ?: ContentRecyclerView.LayoutType.RECYCLER_VIEW.name

        if (channel.shouldLoadChannel) {
            // The flag stays set on the argument copy until the loaded channel replaces it, so a
            // rebuilt fragment still fetches a channel whose load had not finished.

            // The channel content is fetched first; the list is filled once it arrives
            panLoadingContainer.visibility = View.VISIBLE
            withMainActivity {
                viewModel.onViewModelScope {
                    onProgramClick(channel.pid) {
                        it.shouldLoadChannel = false
                        // Storing the loaded channel with the flag cleared means a recreated
                        // fragment takes the else branch and skips the fetch.
                        arguments?.putParcelable("CHANNEL", it)
                        populateRecyclerView(it, layoutType)
                        panLoadingContainer.visibility = View.GONE
                    }
                }
            }
        } else {
            // The channel already holds its content, so the list is filled without a fetch.
            populateRecyclerView(channel, layoutType)
            panLoadingContainer.visibility = View.GONE
        }

        return view
    }

    fun populateRecyclerView(
        channel: Channel,
        layoutType: String
    ) {
        // Logged on each population, both after a fetch and on a direct fill.
        analyticsManager.audienceOnSeeHome(channel.pid, channel.title)
        
        // Only PORTRAIT and AVATAR get a fixed section description; every other layout keeps an
        // empty string.
        var description = ""
        if (layoutType == "PORTRAIT") {
            description = "Conheça nosso variado conteúdo e diversos canais"
        } else if (layoutType == "AVATAR") {
            description = "Conheça e explore todos nossos colunistas"
        }

        // For example, "HIGHLIGHT" becomes BANNER; any unlisted name, including "RECYCLER_VIEW",
        // falls to RECYCLER_VIEW.
        val recyclerViewLayout = when(layoutType) {
            "LANDSCAPE" -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
            "PORTRAIT" -> ContentRecyclerView.LayoutType.PORTRAIT
            "AVATAR" -> ContentRecyclerView.LayoutType.AVATAR
            "HIGHLIGHT" -> ContentRecyclerView.LayoutType.BANNER
            else -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
        }

        // A single section whose model carries the channel and the section layout.
        val itemList = listOf<CustomRecyclerModel>(
            CustomRecyclerModel("", description, "", channel, recyclerViewLayout)
        )

        // Same mapping as above; this copy goes to the item interface to pick the cell layout.
        val contentItemLayout = when(layoutType) {
            "LANDSCAPE" -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
            "PORTRAIT" -> ContentRecyclerView.LayoutType.PORTRAIT
            "AVATAR" -> ContentRecyclerView.LayoutType.AVATAR
            "HIGHLIGHT" -> ContentRecyclerView.LayoutType.BANNER
            else -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
        }

        channelRecyclerInterface = SeeMoreRecyclerInterfaceImpl(this, channel, itemList, contentItemLayout)

        // Earlier items are cleared before the list restarts; an exception here is logged and does
        // not stop the new list from starting.
        try {
            contentRecyclerView?.removeAllItems()
        } catch (e: Exception) {
            Timber.e(e)
        }
        
        launchUiSilent {
            // The !! relies on channelRecyclerInterface having been assigned earlier in this call.
            contentRecyclerView?.startRecyclerView(itemList, channelRecyclerInterface!!)
        }
    }
}
