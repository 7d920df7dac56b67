/*
 * Applies profile view model updates to the fragment's views, and the id selects the handler. Id 0
 * takes a User, id 1 takes a favorites map, and any other id takes a Throwable. For a user it
 * fills in name and email, reloads the session avatar and starts a banner refresh. For favorites
 * it builds one channel row per non-empty category, stores a ChannelRecyclerInterface on the
 * fragment, hands the rows to the favorites list and hides the loading view. Errors are recorded
 * and then shown through CoroutineRunner. Every handler uses requireBinding, so updates must
 * arrive only while the view exists.
 */
package app.ui.profile

import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.ChannelRecyclerInterface
import app.channel.ChannelRow
import app.coroutines.CoroutineRunner
import app.data.User
import app.layout.LayoutType
import app.location.GlideRequests
import app.model.Channel
import app.model.ContentItem
import app.reporting.Analytics2
import app.ui2.ShowFragmentErrorLambda
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import kotlinx.coroutines.launch

class ProfileStateObserver(private val fragment: ProfileFragment, private val id: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (id) {
            0 -> {
                // Throws ClassCastException if the state stream emits anything other than a User.
                val user = o as User

                fragment.requireBinding().emailTextView.setText(user.email)
                fragment.requireBinding().nameTextView.setText(user.name)

                // The avatar comes from the session user, not from the user just emitted.
                fragment.selectedContent?.let {

                    val avatar = it.avatar
                    when {
                        avatar.url.isNullOrEmpty() ->
                            fragment.requireBinding().avatarFallbackTextView.setText(avatar.fallbackName)
                        else ->  {
                            (Glide.with(fragment) as GlideRequests)
                                .load(avatar.url)
                                .Q(g0.k.c)
                                .g(R.drawable.ic_placeholder_rect288)
                                .T(R.drawable.ic_placeholder_rect288)
                                .P()
                                .r(R.drawable.ic_placeholder_rect288)
                                .into(fragment.requireBinding().avatarImageView)
                        }
                    }
                }

                val viewModel: ProfileViewModel =
                    fragment.viewModel

                // Every user update triggers its own banner load, on top of the one from onResume.
                viewModel.viewModelScope.launch {
                    viewModel.getContentFromBanners()
                }

                // The function type returns Any, so this branch ends with Unit.
                Unit
            }
            1 -> {
                // Expected keys are program, episode, columnist and podcast. Any other keys are
                // ignored.
                val map = o as HashMap<*, *>

                // An empty map clears the list but keeps the title text.
                if (map.isEmpty()) {
                    fragment.requireBinding().favoritesTitleTextView.setText("Conteúdos favoritos")
                    fragment.requireBinding().favoritesChannelList.reset()
                } else {

                    fragment.requireBinding().favoritesTitleTextView.setText("Conteúdos favoritos")

                    // A missing key or a null value becomes an empty list, so that category's row
                    // is skipped.
                    val programs =
                        map["program"] as List<ContentItem>? ?: emptyList<ContentItem>()
                    val episodes =
                        map["episode"] as List<ContentItem>? ?: emptyList<ContentItem>()
                    val colunistas =
                        map["columnist"] as List<ContentItem>? ?: emptyList<ContentItem>()
                    val podcasts =
                        map["podcast"] as List<ContentItem>? ?: emptyList<ContentItem>()

                    // Rows follow a fixed order: programs, episodes, columnists, podcasts. With
                    // only episodes and podcasts present, the list gets two rows, both using
                    // RECYCLER_VIEW.
                    val result = runCatching {

                        val adapter = arrayListOf<ChannelRow>()

                        if (programs.isNotEmpty())
                            // Programs use a portrait layout, columnists an avatar layout, and
                            // episodes and podcasts a recycler layout.
                            adapter.add(
                                ChannelRow(
                                    title = "Programas",
                                    channel = Channel(
                                        pid = "PID",
                                        title = "Programas favoritos",
                                        children = programs
                                    ),
                                    layoutType = LayoutType.PORTRAIT
                                )
                            )

                        if (episodes.isNotEmpty())
                            adapter.add(
                                ChannelRow(
                                    title = "Episódios",
                                    channel = Channel(
                                        pid = "PID",
                                        title = "Episódios favoritos",
                                        children = episodes
                                    ),
                                    layoutType = LayoutType.RECYCLER_VIEW
                                )
                            )

                        if (colunistas.isNotEmpty())
                            adapter.add(
                                ChannelRow(
                                    title = "Colunistas",
                                    channel = Channel(
                                        pid = "PID",
                                        title = "Colunistas favoritos",
                                        children = colunistas
                                    ),
                                    layoutType = LayoutType.AVATAR
                                )
                            )

                        if (podcasts.isNotEmpty())
                            adapter.add(
                                ChannelRow(
                                    title = "Áudios",
                                    channel = Channel(
                                        pid = "PID",
                                        title = "Podcasts favoritos",
                                        children = podcasts
                                    ),
                                    layoutType = LayoutType.RECYCLER_VIEW
                                )
                            )

                        // Stored on the fragment before the block returns, because setChannels
                        // below reads it. It wraps the same row list that is passed to the view.
                        fragment.channelRecyclerInterface =
                            ChannelRecyclerInterface(fragment, adapter)

                        adapter
                    }

                    // If building the rows throws, the list keeps its previous rows and only the
                    // loading view is hidden.
                    if (result.isSuccess) {

                        val adapter = result.getOrThrow()

                        // Old rows are cleared before the new set is applied.
                        fragment.requireBinding().favoritesChannelList.reset()
                        fragment.requireBinding().favoritesChannelList.setChannels(adapter, fragment.channelRecyclerInterface)
                    }

                    fragment.requireBinding().favoritesLoadingView.setVisibility(View.GONE)
                }

                fragment.requireBinding().favoritesLoadingView.setVisibility(View.GONE)
            }
            else -> {

                // Any value that is not a Throwable throws ClassCastException here.
                val error = o as Throwable
                Analytics2.record()

                // The error is shown by a job started through CoroutineRunner rather than inline.
                CoroutineRunner.start(
                    ShowFragmentErrorLambda(fragment, error, null)
                )

                Unit
            }
        }
    }
}
