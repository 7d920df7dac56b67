/*
 * Packs eleven unrelated callbacks into one Function1. The value of kind picks the behavior, and
 * each branch casts the three captured values, first, second and third, plus the invoke argument,
 * to the types it expects. The branches start playback of a song on a channel and forward to
 * LiveData and lifecycle-effect helpers. Others build a fragment host or a media-route view, emit
 * channel carousel rows into a LazyListScope, route a content item by its subtype, or hand a
 * selected channel to a presenter. A captured value of the wrong type for the chosen kind fails
 * with ClassCastException when invoke runs, not when the object is built.
 */
package app.radio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import com.telsano.sydaro.base.MainActivity
import app.binding2.MediaRouteBinding
import app.channel.ChannelViewModel
import app.config.CardStyle
import app.di.KeyFactory
import app.host.FragmentHost
import app.lambda.SnackbarDismissAdapter
import app.lambda.SwitchLambda
import app.model.Channel
import app.model.ContentItem
import app.model.Song
import app.presenter.ChannelPresenter
import app.ui.carousel.CarouselHomeEventsItemContent
import app.ui.carousel.CarouselItemLambda
import app.ui.carousel.CarouselItemLambda2
import app.ui.carousel.CastSetupHandler
import app.ui.carousel.IndexedItemGetter
import app.ui.keys.ItemKeyLambda
import app.ui2.withCastContext
import kotlin.jvm.internal.Ref

/**
 * The primary constructor takes kind in third position, between second and third. Any kind outside
 * 0 to 9 falls through to the final channel-selection branch.
 */
class RadioComposeLambda(

    private val first: Any?,
    private val second: Any?,

    private val kind: Int,

    private val third: Any?,

    ) : Function1<Any?, Any?> {

    /**
     * Moves its arguments into the primary order and fixes kind to 9. The Channel given here
     * becomes second, which branch 9 passes to the Song callback.
     */
    constructor(first: Function1<*, *>, third: Function2<*, *, *>, second: Channel) : this(first, second, 9, third)


    /**
     * Returns Unit for the side-effect branches and the helper's result for kinds 1 to 4. Kind 5
     * returns the new FragmentHost and kind 6 returns the inflated route view.
     */
    override fun invoke(o: Any?): Any? {

        return when (kind) {

            0 -> {
                val x = o as Song
                val f2 = first as RadioFragment
                val r4 = second as Channel
                // Playback is started on the player first, and the view model's hints are
                // requested after that call returns.
                f2.player().play(r4, x)
                (third as ChannelViewModel).showHints()
                Unit
            }

            1 -> {
                val ref = second as Ref.ObjectRef<Any?>
                val mediator = third as MediatorLiveData<Any?>
                Transformations.e(
                    first as Function1<Any?, Any?>,
                    ref,
                    mediator,
                    o,
                )
            }

            2 -> {
                val scope = o as DisposableEffectScope
                LifecycleEffectKt.c(
                    first as LifecycleOwner,
                    second as Lifecycle.Event,
                    third as State<() -> Unit>,
                    scope,
                )
            }

            3 -> {
                val scope = o as DisposableEffectScope
                LifecycleEffectKt.e(
                    first as LifecycleOwner,
                    second as LifecycleStartStopEffectScope,
                    third as (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult,
                    scope,
                )
            }

            4 -> {
                val scope = o as DisposableEffectScope
                LifecycleEffectKt.s(
                    first as LifecycleOwner,
                    second as LifecycleResumePauseEffectScope,
                    third as (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult,
                    scope,
                )
            }

            5 -> {
                val ctx = o as Context
                // The int is read once here, so later changes to this state do not reach the
                // FragmentHost built below.
                val lvl = (second as MutableIntState).intValue
                val host = first as Fragment
                val frameHost = FragmentHost(
                    ctx,
                    host,
                    lvl,
                )
                (third as Ref.ObjectRef<Any?>).element = SnackbarDismissAdapter(
                    frameHost,
                    8,
                )
                // The shared ref now holds an adapter around the same host object that this branch
                // returns.
                frameHost
            }

            6 -> {
                val main = first as MainActivity
                val layout = LayoutInflater.from(main)
                val binding = MediaRouteBinding.inflate(layout)
                // The inflater comes from the captured activity, and the result of this branch is
                // binding.root.
                val routeButton = binding.routeButton

                val buttonAction = SwitchLambda(
                    routeButton,
                    14,
                )
                val ref = third as Ref.ObjectRef<Any?>
                val callback = second as Function1<Any?, Any?>
                // The button action and a CastSetupHandler are both passed to withCastContext. The
                // handler gets the activity, the route button, and the caller's callback and ref.
                main.withCastContext(
                    buttonAction,
                    CastSetupHandler(
                        main,
                        routeButton,
                        callback,
                        ref,
                        0,
                    ),
                )
                binding.root
            }

            7 -> {
                val lb = o as LazyListScope
                val keyFactory = KeyFactory(
                    14,
                )
                val d = first as List<Channel>

                // Count, keys, content types and item content all read the same list d. A list of
                // 4 channels therefore yields rows 0 to 3, with keys and content matched by index.
                val j = d.size
                val lb2 = ItemKeyLambda(
                    keyFactory,
                    d,
                    4,
                )
                val k = IndexedItemGetter(d, 0)
                val p = third as CardStyle
                val onClick = second as Function1<Any?, Any?>
                val a5 = CarouselItemLambda2(d, onClick, p, 0)
                lb.items(
                    count = j,
                    key = lb2,
                    contentType = k,
                    itemContent = a5,
                )
                Unit
            }

            8 -> {
                val s = o as LazyListScope
                val c2 = CarouselHomeEventsItemContent(
                    second as ComposableLambda,
                )
                // The events header is added before the channel rows, so it sits at index 0 and
                // channel i lands at index i + 1.
                s.item(content = c2)
                val k = KeyFactory(
                    15,
                )
                val p = first as List<Channel>
                val items = p.size
                val i = ItemKeyLambda(
                    k,
                    p,
                    6,
                )
                val i2 = IndexedItemGetter(p, 2)
                val c = third as ComposableLambda
                val x = CarouselItemLambda(
                    p,
                    c,
                    1,
                )
                s.items(items, i, i2, x)
                Unit
            }

            9 -> {
                val item = o as ContentItem
                // Channel is tested first, so a Channel item always goes to first. A Song goes to
                // third together with the captured channel, and any other ContentItem is ignored.
                if (item is Channel) {
                    (first as Function1<ContentItem, Any?>).invoke(item)
                } else if (item is Song) {
                    (third as Function2<Channel, ContentItem, Any?>).invoke(second as Channel, item)
                }
                Unit
            }

            else -> {
                // Here second is cast to String?, so it may be null. The presenter is told about
                // the channel before the view is hidden.
                val ch = o as Channel
                (first as ChannelPresenter).onChannelSelected(ch, second as String?)
                (third as View).visibility = View.GONE
                Unit
            }
        }
    }

}
