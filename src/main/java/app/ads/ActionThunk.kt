/*
 * Runs one of several small actions picked by kind, casting its two stored values, dispatchId and
 * target, to whatever that action needs. The actions include loading a banner request into an
 * AdView, passing a holder's fragment or a movie's alternate title to a callback, and removing a
 * cast session listener. Others decide whether a list has scrolled to its last item, pass a route
 * or list entry on, or run a login-required path for any other kind. The casts happen on each
 * invoke, so a kind that does not match the stored values fails there with a ClassCastException.
 */
package app.ads

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import app.account.ui.LoginFragment
import app.cast.CastSessionCallback
import app.content.ApiResponse
import app.fragments.FragmentHolder
import app.lambda.ActionThunkFactory
import app.model.ListEntry
import app.model.LoadStatus
import app.model.Movie
import app.navigation2.Route
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.base.MainActivity
import kotlin.jvm.internal.Ref.ObjectRef

class ActionThunk(
    val dispatchId:Any?,
    val target:Any?,
    val kind : Int
) : () -> Any {
    override fun invoke(): Any {
        // The return type is Any, so branches that only have a side effect yield Unit.
        return when(kind){
            0-> {
                (dispatchId as AdView).loadAd(target as AdRequest)
            }
            1-> (dispatchId as (Fragment) -> Unit).invoke((target as FragmentHolder).fragment)
            2->(dispatchId as CastContext).sessionManager.removeSessionManagerListener(
                target as CastSessionCallback
            )
            3->{val movie = target as Movie
                (dispatchId as  (Boolean, String?) -> Unit).invoke(false, movie.content.alternateTitle)}

          4->(dispatchId as (String?) -> Unit).invoke((target as Movie).content.alternateTitle)

          5-> {
              // The item is whichever entry F4.x_2.u0 returns from the visible items, or null.
              val visibleItem = F4.x_2.u0((dispatchId as LazyListState).layoutInfo.visibleItemsInfo) as LazyListItemInfo?
              val position = visibleItem?.index ?: -1
              val totalCount = (dispatchId as LazyListState).layoutInfo.totalItemsCount
              val loadStatus = (target as State<*>).value as LoadStatus
              val nxtloadpossible= loadStatus == LoadStatus.Idle || loadStatus == LoadStatus.Error
              // True only when no load is running (Idle or Error) and the item is the last one.
              // With 20 items that means index 19. With 0 items and nothing visible, -1 == -1 also
              // gives true.
              nxtloadpossible && position == totalCount - 1
          }
          // Passes a default ListEntry when F4.x_2.o0 returns null.
          6-> (dispatchId as (ListEntry) -> Unit).invoke(F4.x_2.o0(0, target as List<*>) as ListEntry? ?: ListEntry())

          7->{
              val t=dispatchId as ObjectRef<Any?>
              (t.element as ((ApiResponse) -> Unit)).invoke(target as ApiResponse)
              // The stored callback runs once, then the shared reference is replaced, so whoever
              // reads t.element next sees the ActionThunkFactory instead of the same callback.
              t.element=ActionThunkFactory(24)
              Unit
          }
          8->(dispatchId as (Route) -> Unit).invoke(target as Route)

          // nothing to run for this action
          9->Unit

          else->{
              // Kind 9 does nothing, and every kind above it lands here: the login fragment is
              // told a login is required, then the main activity's navigation is switched to
              // fullscreen.
              val t=dispatchId as LoginFragment
              t.onLoginRequired.invoke()
              (target as MainActivity).navigateControllerUnit.setFullscreen(true)
              Unit
          }



        }

    }
}
