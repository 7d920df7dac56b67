/*
 * Packs fourteen callbacks into one Function1 selected by type, casting target, argument and the
 * invoke argument to what each branch needs. The branches show a tapped radio item, publish up to
 * three search suggestions through a cursor, act on a search result, wire cast overlay clicks, and
 * emit lazy-list rows. Others run a callback while loading, turn a link description into a target,
 * route content to a Navigator2 screen, cancel a posted Runnable, release a sync worker, finish
 * login, and set up Facebook sign-in on registration. Most branches return Unit; branches 3 and 4
 * return the object they build, and branch 7 returns a ContentTarget or null.
 */
package app.radio

import android.content.Context
import android.database.MatrixCursor
import android.provider.BaseColumns
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import com.telsano.sydaro.base.MainActivity
import kotlin.jvm.internal.Ref
import app.ads.ActionThunk
import app.ads.FunctionAdapter
import app.account.ui.LoginFragment
import app.auth.RegisterCallback
import app.account.ui.RegisterFragment
import app.binding2.AccountBinding
import app.cast2.CastOverlayFragment
import app.cast2.UpdateIconJob
import app.channel.ContentTarget
import app.channel.LoadProgramContinuation
import app.channel.Navigator2
import app.config.CardStyle
import app.coroutines.launchOn
import app.data.DefinitionDispatcher
import app.data.User
import app.handler.HandlerHolder
import app.host.FragmentObserverEffect
import app.lambda.SwitchLambda
import app.cast.CarouselLayouts
import app.model.Channel
import app.model.ContentItem
import app.model.Movie
import app.model.Song
import app.detail.NavClickListener
import app.player3.AppTheme
import app.search.SearchFragment
import app.search.SearchType
import app.search2.FunctionObserver
import app.search2.SearchResultsFragment
import app.sync.SyncOwner
import app.sync.SyncWorker
import app.ui.carousel.CarouselItemLambda
import app.ui.carousel.CarouselItemLambda2
import app.ui.carousel.IndexedItemGetter
import app.ui.keys.ItemKeyLambda
import app.ui.user.UserSectionItems
import app.flow.LiveUiState

/**
 * Any type outside 0 to 12 takes the registration branch at the end.
 */
class RadioLambda(

    private val target: Any?,
    private val argument: Any?,

    private val type: Int,

    ) : Function1<Any?, Any?> {

    override fun invoke(o1: Any?): Any? {

        return when (type) {

            0 -> {
                val item = o1 as ContentItem
                val frag = target as RadioFragment
                // radioItem is set before showRadio runs because showRadio reads it. In the
                // reverse order the previously stored item would be shown.
                frag.radioItem = item
                frag.showRadio(argument as Channel)
            }

            1 -> {
                val list = o1 as List<ContentItem>
                // The cursor has two columns, _ID and title, and each row stores the list index as
                // its id.
                val result = MatrixCursor(arrayOf(BaseColumns._ID, "title"))

                // At most three rows are added. For example, five results give rows 0, 1 and 2. An
                // empty list adds no rows and empties the adapter.
                for ((index, suggestion) in list.take(3).withIndex()) {
                    if (index <= 3) {
                        result.newRow().add(index).add(suggestion.title)
                    }
                }
                (argument as SearchFragment).binding.searchView.suggestionsAdapter?.swapCursor(result)
                (target as Ref.ObjectRef<MatrixCursor?>).element = result
                Unit
            }

            2 -> {
                val content = o1 as ContentItem
                val type = target as SearchType
                val frag = argument as SearchResultsFragment
                // For radio searches, a Song is played directly on a fresh Channel and any other
                // result does nothing. Other search types attach a currentMovie observer first and
                // then call selectContent.
                if (type == SearchType.RADIO) {
                    val song = content as? Song
                    if (song != null) {
                        (frag.playerController.value as AppTheme).play(Channel(), song)
                    }
                } else {
                    frag.viewModel.currentMovie.observe(frag.viewLifecycleOwner, FunctionObserver(SwitchLambda(frag, 4), 0))
                    frag.viewModel.selectContent(content)
                }
                Unit
            }

            3 -> {
                val main = o1 as MainActivity
                val base = target as View
                base.setOnClickListener(NavClickListener(main, 6))
                val overlay = argument as CastOverlayFragment
                overlay.castIcon?.setOnClickListener(NavClickListener(main, 7))
                val liveData = main.castViewModel.liveState
                LiveUiState(overlay, liveData, UpdateIconJob(main, overlay, null))
            }

            4 -> {
                val first = target as Ref.ObjectRef<Any?>
                val second = argument as Ref.ObjectRef<Any?>
                FragmentObserverEffect(first, second)
            }

            5 -> {
                val isLoading = argument as State<Boolean>
                // The callback runs only while the state reads true. When the state is false,
                // nothing is called.
                if (isLoading.value) (target as () -> Unit).invoke()
                Unit
            }

            6 -> {
                val items = o1 as LazyListScope
                val lambda = target as List<ContentItem>
                // Keys and content types are built over the same list as the count, so every index
                // maps to one key, type and item.
                items.items(
                    count = lambda.size,
                    key = ItemKeyLambda(DefinitionDispatcher(1), lambda, 5),
                    contentType = IndexedItemGetter(lambda, 1),
                    itemContent = CarouselItemLambda(
                        lambda,
                        argument as ComposableLambda,
                        0
                    ),
                )
            }

            7 -> {
                val link = o1 as ContentItem
                val description = link.description
                target as Navigator2
                val ctx = argument as Context
                // The prefix check is case-sensitive because ignoreCase is false, so a description
                // starting with Http returns null. Only an http prefix yields a ContentTarget.
                if (description.startsWith("http", false)) {
                    ContentTarget(ctx, description, 0)
                } else null
            }

            8 -> {
                val item = o1 as ContentItem
                val nav = target as Navigator2
                // A Channel always opens the player, whatever the captured channel is. A Movie
                // opens together with the captured channel.
                if (item is Channel) {
                    nav.openPlayer(item as Channel)
                } else {
                    val channel = argument as Channel
                    if (item is Movie) {
                        nav.openMovie(channel, item as Movie)
                    } else if (item is Song) {
                        // For a Song, ordinal 3 navigates to the episode and ordinal 4 opens the
                        // episode list. Any other ordinal does nothing.
                        when (channel.channelType.ordinal) {
                            3 -> nav.navigateToEpisode(channel, item as Song)
                            4 -> nav.openEpisodeList(channel, item as Song)
                        }
                    }
                }
                Unit
            }

            // Only pending posts of this exact Runnable are removed from the holder's handler. A
            // run that has already started is not stopped.
            9 -> {
                (target as HandlerHolder).handler.removeCallbacks(argument as Runnable)
                Unit
            }

            10 -> {
                val lambda = o1 as LazyListScope
                val pages = target as List<Any?>
                lambda.items(
                    count = pages.size,
                    contentType = IndexedItemGetter(pages, 3),
                    itemContent = CarouselItemLambda2(
                        pages,
                        argument as CardStyle,
                        pages,
                    ),
                )
                // The empty placeholder is added only when the list is empty, and the two footers
                // are always added. Three pages therefore give five rows, and no pages give three.
                if (pages.isEmpty()) lambda.item(content = UserSectionItems.emptyContent)
                lambda.item(content = UserSectionItems.firstFooter)
                lambda.item(content = UserSectionItems.secondFooter)
                Unit
            }

            11 -> {
                argument as SyncOwner
                (target as SyncWorker).release(null)
                Unit
            }

            12 -> {
                val main = o1 as MainActivity
                // The controller is reset and the program load is launched before the next screen
                // is chosen.
                main.navigateController.reset()
                launchOn(
                    main.castViewModel,
                    LoadProgramContinuation(true, main, null),
                )
                target as User
                // A user who needs a profile update goes through navigate with an ActionThunk.
                // Otherwise the fragment's success action runs at once.
                if (target.shouldUpdateUserProfile) {
                    main.navigateController.navigate(
                        true,
                        ActionThunk(argument as LoginFragment, main, 10),
                    )
                } else (argument as LoginFragment).onSuccessContinueAction.invoke()
                Unit
            }

            else -> {
                // The handler returned by setupFacebookLogin is stored on the fragment. Sign-in
                // results reach handleFacebookSignInResult through the FunctionAdapter.
                val fbLogin = (argument as AccountBinding).facebookLogin
                val frag = target as RegisterFragment
                frag.activityResultHandler = CarouselLayouts.setupFacebookLogin(
                    fbLogin,
                    frag,
                    FunctionAdapter(1, frag, RegisterFragment::class.java, "handleFacebookSignInResult", "handleFacebookSignInResult(Lcom/facebook/AccessToken;)V", 0, 15),
                    RegisterCallback(frag, 0),
                    RegisterCallback(frag, 1),
                )
                Unit
            }
        }
    }
}
