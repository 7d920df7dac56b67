/*
 * Routes taps in horizontal content rows to song playback, a live screen, a detail screen or
 * login. openContent is the entry point. Without a logged user it sends the user to login with a
 * callback that repeats the same call. Otherwise it resolves the item in a coroutine, refetching
 * the channel when the pid starts with "CHA", then dispatches on the pid prefix and content type.
 * openContentDetail builds an argument bundle that is used only to check that a pid exists before
 * navigating, and moreButtonClickListener picks the see-more screen or the first item by the
 * section's layout type.
 */
package com.telsano.sydaro.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lormefen.contentrecyclerview.interfaces.ContentRecyclerInterface
import com.lormefen.contentrecyclerview.view.ContentRecyclerView
import com.telsano.sydaro.data.ContentType
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.util.launchSilent
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.showSoftError
import com.telsano.sydaro.util.withMainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * itemList is indexed by section number in moreButtonClickListener, so it needs one entry per
 * section.
 */
abstract class BaseRecyclerInterface(
    val fragment: Fragment,
    val itemList: List<CustomRecyclerModel>,
) : ContentRecyclerInterface, KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    val contentRepository: ContentRepository by inject()
    val userRepository: UserRepository by inject()
    val mainNavigation: MainNavigation by inject()
    val playbackControl: PlaybackControl<*> by inject()

    /**
     * Every section gets the same horizontal, non-reversed list, whatever the section index.
     */
    override fun layoutManager(section: Int): RecyclerView.LayoutManager {
        return LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
    }

    fun openContent(
        content: Content,
        channel: Channel,
        itemPosition: Int,
        paused: Boolean
    ) {
        // goToLogin passes a callback that calls this method again with the same four arguments,
        // so a successful login resumes the original tap.
        if (userRepository.getLoggedUser() != null) {
            launchSilent(
                block = {
                    runCatching {
                        // Channel pids are fetched fresh from the repository, with false as the
                        // second argument; other content is used unchanged. A thrown error reaches
                        // onFailure and is shown as a short toast with its message.
                        if (content.pid.startsWith("CHA")) {
                            contentRepository.getChannel(content.pid, false)
                        }  else {
                            content
                        }
                    }
                        .onFailure {
                            launchUiSilent {
                                Toast.makeText(fragment.context, it.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        .onSuccess {
                            launchUiSilent {
                                if (content.pid.startsWith("CHA")) {
                                    (it as Channel).songs
                                }

                                // Checked in order: a Song whose pid maps to ContentType.SONG is
                                // prepared for playback with its channel, and "MOV_LIV" pids open
                                // the live screen. Anything else opens the detail path with the
                                // resolved value, which for "CHA" pids is the fetched channel, not
                                // the tapped item.
                                if (ContentType.init(content.pid) == ContentType.SONG && content is Song) {
                                    playbackControl.prepareSong(channel, content)
                                } else if (content.pid.startsWith("MOV_LIV")) {
                                    openLiveWithContent(channel.title, content)
                                } else {
                                    openContentDetail(
                                        it,
                                        channel,
                                        paused
                                    )
                                }
                            }
                        }
                }
            )
        } else {
            goToLogin(content, channel, itemPosition, paused)
        }
    }

    private fun goToLogin(
        content: Content,
        channel: Channel,
        itemPosition: Int,
        paused: Boolean
    ) {
        fragment.withMainActivity {
            navigation.navigateToLogin {
                openContent(content, channel, itemPosition, paused)
            }
        }
    }

    private fun openLiveWithContent(headerTitle: String?, content: Content) {
        fragment.withMainActivity {
            // A null channel title becomes an empty header.
            navigation.navigateToLive(content.pid, headerTitle.orEmpty())
        }
    }

    fun openContentDetail(content: Content, channel: Channel, paused: Boolean?) {
        // Unlike openLiveWithContent, this path opens the live screen without a header title.
        if (content.pid.startsWith("MOV_LIV")) {
            openLiveFragmentWithContent(content)
        } else {
            // The columnist channel takes priority over the content type. For example, a Channel
            // item in "CHA_COLUNISTAS" gets columnist args, not program args.
            val bundle =
                if (channel.pid == "CHA_COLUNISTAS")
                    generateColumnistArgs(content)
                else if (content is Channel)
                    generateProgramArgs(content, paused)
                else
                    generateContentArgs(content, channel, paused)

            // A Channel with no children and no movies yields a null pid, so the soft error is
            // shown instead of navigating.
            if ((bundle.containsKey("pid")) && bundle["pid"]!=null) {
                if (content is Channel) {
                    mainNavigation.navigateToContent(content)
                } else {
                    mainNavigation.openGenericContent(channel, content)
                }
            } else {
                fragment.activity?.showSoftError(Exception("Não há conteúdos nesse programa"))
            }
        }
    }

    private fun generateContentArgs(
        content: Content,
        channel: Channel,
        paused: Boolean?
    ): Bundle = Bundle().apply {
        putString("type", "program")
        putString("pid", content.pid)
        putParcelable("CHANNEL", channel)
        // paused is stored only when it is non-null.
        paused?.let { putBoolean("paused", it) }
    }

    private fun generateProgramArgs(
        content: Channel,
        paused: Boolean?
    ): Bundle = Bundle().apply {
        putString("type", "program")
        // Takes the first child's pid and falls back to the first movie's; the result is null when
        // both lists are null or empty.
        putString("pid", content.children?.firstOrNull()?.pid ?: content.movies?.firstOrNull()?.pid)
        paused?.let { putBoolean("paused", it) }
        putParcelable("CHANNEL", content)
    }

    private fun generateColumnistArgs(content: Content): Bundle = Bundle().apply {
        putString("type", "columnist")

        // Same child-then-movie fallback as generateProgramArgs; other content keeps its own pid.
        val pid = if (content is Channel)
                    content.children?.firstOrNull()?.pid ?: content.movies?.firstOrNull()?.pid
                else
                    content.pid
        putString("pid", pid)
        putParcelable("CHANNEL", content)
    }

    fun openLiveFragmentWithContent(content: Content) {
        fragment.withMainActivity {
            navigation.navigateToLive(content.pid)
        }
    }

    override fun moreButtonClickListener(section: Int) {
        val channel = itemList[section].channel
        val contentList =
            itemList[section].contents

        // Null when contents is null or empty, or when its first element is not a Content.
        val program = contentList?.firstOrNull() as? Content

        // Portrait and avatar sections open the see-more screen. Other layouts open the first item
        // paused, passing section as itemPosition, and do nothing when there is no item.
        if (layoutType(section) == ContentRecyclerView.LayoutType.PORTRAIT ||
            layoutType(section) == ContentRecyclerView.LayoutType.AVATAR) {
            fragment.withMainActivity {
                navigation.navigateToProgramSeeMore(channel)
            }
        } else {
            program?.let {
                openContent(it, channel, section, true)
            }
        }
    }


}
