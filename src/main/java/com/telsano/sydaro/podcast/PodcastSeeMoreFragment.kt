/*
 * Shows one channel's content as a single recycler section, opened from the channel passed to
 * newInstance. newInstance stores the channel and the name of its channelLayout in the arguments.
 * onCreateView inflates the view, makes the back button and title both go back, and hides the
 * loading container. It then passes both arguments to populateRecyclerView, which builds one
 * CustomRecyclerModel and a PodcastSeeMoreRecyclerInterface. It clears the recycler and starts it
 * with these inside launchUiSilent.
 */
package com.telsano.sydaro.podcast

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
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.util.launchUiSilent
import timber.log.Timber

class PodcastSeeMoreFragment : Fragment() {

    /**
     * Assigned in onCreateView before populateRecyclerView runs; the safe calls below skip the
     * recycler while it is still null.
     */
    var contentRecyclerView: ContentRecyclerView? = null
    /**
     * Replaced on every populateRecyclerView call; the non-null assertion in the launched block
     * relies on this assignment happening first.
     */
    var channelRecyclerInterface: PodcastSeeMoreRecyclerInterface? = null
    companion object {
        /**
         * The layout name is stored as a plain string, and populateRecyclerView maps it back to a
         * ContentRecyclerView layout type.
         */
        fun newInstance(channel: Channel) = PodcastSeeMoreFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CHANNEL", channel)
                putString("LAYOUT_TYPE", channel.channelLayout.name)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_see_more, container, false)
        contentRecyclerView = view.findViewById(R.id.content_recycler_view_see_more)

        val backButton = view.findViewById<ImageView>(R.id.back_button)
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        titleTextView.setOnClickListener {
            activity?.onBackPressed()
        }

        val loadingContainer: View? = view.findViewById(R.id.loading_container)
        loadingContainer?.visibility = View.GONE

        // Without arguments the recycler stays empty; with arguments, a missing key fails the
        // non-null assertions, so the fragment must come from newInstance.
        arguments?.let { arguments ->
            val channel = arguments.getParcelable<Channel>("CHANNEL")!!
            val layoutType = arguments.getString("LAYOUT_TYPE")!!
            populateRecyclerView(channel, layoutType)
        }

        return view
    }

    fun populateRecyclerView(channel: Channel, layout: String){
        // Only PORTRAIT and AVATAR get a message; every other name yields an empty string in the
        // model.
        val textMessage = when (layout) {
            "PORTRAIT" -> "Conheça nosso variado conteúdo e diversos canais"
            "AVATAR" -> "Conheça e explore todos nossos colunistas"
            else -> ""
        }
        // For example, "HIGHLIGHT" maps to BANNER, and any name not listed falls back to
        // RECYCLER_VIEW.
        val type = when (layout) {
            "LANDSCAPE" -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
            "PORTRAIT" -> ContentRecyclerView.LayoutType.PORTRAIT
            "AVATAR" -> ContentRecyclerView.LayoutType.AVATAR
            "HIGHLIGHT" -> ContentRecyclerView.LayoutType.BANNER
            else -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
        }

        // A single model makes a single section at index 0, which titleHeaderView reads for the
        // header.
        val itemList= listOf(CustomRecyclerModel("", textMessage, "", channel, type))

        // Same mapping as type; this copy is what the recycler interface receives and hands to
        // each item.
        val layoutType = when (layout) {
            "LANDSCAPE" -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
            "PORTRAIT" -> ContentRecyclerView.LayoutType.PORTRAIT
            "AVATAR" -> ContentRecyclerView.LayoutType.AVATAR
            "HIGHLIGHT" -> ContentRecyclerView.LayoutType.BANNER
            else -> ContentRecyclerView.LayoutType.RECYCLER_VIEW
        }

        channelRecyclerInterface = PodcastSeeMoreRecyclerInterface(this, channel, itemList, layoutType)

        // Existing items are cleared so that repopulating does not add a second section; a failure
        // here is only logged.
        try {
            contentRecyclerView?.removeAllItems()
        } catch (e: Exception) {
            Timber.e(e.message.orEmpty())
        }

        launchUiSilent {
            contentRecyclerView?.startRecyclerView(itemList, channelRecyclerInterface!!)
        }
    }
}
