/*
 * A one-argument callback that picks an action by dispatchId and casts the receiver given to its
 * base class, and the argument, to suit that action. Actions resume a continuation with an error
 * or null, set flags and tabs on view models, or send Navigator2 to routes and channels. Others
 * store an ApiResponse in the live state, or launch a forgot-password or register action with
 * credentials. A dispatchId that does not match the receiver fails with ClassCastException, and
 * any dispatchId above 14 takes the register path.
 */
package app.ads

import app.account.ui.LoginFragment
import app.account.ui.RegisterFragment
import app.auth.Credentials
import app.channel.ChannelViewModel
import app.channel.Navigator2
import app.channel.SuspendAction
import app.common.Extensions
import app.content.ApiResponse
import app.content.LiveState
import app.model.Channel
import app.model.PageType
import app.model.PlayerUiState
import app.navigation.NavigationHelpers
import app.navigation2.HomeRoute
import app.navigation2.LiveScreenRoute
import app.navigation2.ProfileRoute
import app.navigation2.Route
import app.navigation2.SearchRoute
import app.navigation2.SettingsRoute
import app.ui.details.DetailsTab
import app.ui.details.DetailsViewModel
import app.ui.live.LiveViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId:Int
) : m_2(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
       when(dispatchId){
           // Resumes with the error, or null for success.
           0-> (receiver as Continuation<Any?>).resume(p1 as Throwable?)
           1-> (receiver as ChannelViewModel).setMuted(p1 as Boolean)
           2-> {
               val route = p1 as Route
               with(receiver as Navigator2) {
                   when (route) {
                       HomeRoute.HOME -> goHome()

                       LiveScreenRoute.LIVE -> Extensions.openLive(this, null, 3)

                       SearchRoute -> NavigationHelpers.navigateTo(navigate, route)

                       ProfileRoute -> NavigationHelpers.navigateTo(navigate, route)

                       SettingsRoute -> NavigationHelpers.navigateTo(navigate, route)
                   }
               }
           }
           3-> (receiver as DetailsViewModel).setAutoplay(p1 as Boolean)
          4-> (receiver as DetailsViewModel).setTab(p1 as DetailsTab)

          // Ids 5 and 6 do exactly what 3 and 4 do.
          5-> (receiver as DetailsViewModel).setAutoplay(p1 as Boolean)
          6-> (receiver as DetailsViewModel).setTab(p1 as DetailsTab)

           7 -> (receiver as Navigator2).openChannel(p1 as Channel)

           8 -> {
               var movie = p1 as Channel
               with(receiver as Navigator2) {
                   // The layout is read before the copy below, so the branch checks use the
                   // original layout. A PORTRAIT_PODCAST channel is copied as PORTRAIT yet still
                   // goes to navigateToEpisode. A PORTRAIT_PROGRAM channel is copied as PORTRAIT
                   // and reaches openDetails.
                   val layout = movie.channelLayout
                   if (layout === PageType.PORTRAIT_PODCAST || layout === PageType.PORTRAIT_PROGRAM) {
                       movie = movie.copy(channelLayout = PageType.PORTRAIT)
                   }
                   when {

                       // This is checked first, so an AUDIOPROGRAM channel opens an episode even
                       // when its layout is PORTRAIT or AVATAR.
                       movie.channelType === PlayerUiState.AUDIOPROGRAM
                               || layout === PageType.PORTRAIT_PODCAST -> navigateToEpisode(
                           movie,
                           null
                       )

                      // Any channel not matched here or above falls through to openMovie.
                      movie.channelType === PlayerUiState.VIDEOPROGRAM
                              || layout === PageType.PORTRAIT
                              || layout == PageType.PORTRAIT_PROGRAM
                              || layout == PageType.AVATAR -> openDetails(
                          movie
                      )

                      else -> openMovie(
                          movie
                      )
                  }
               }
           }

           9-> {
               with(receiver as Navigator2) {
                   // Only VIDEOPROGRAM channels open as a program, with null as the second
                   // argument; every other type opens as a movie.
                   if (((p1 as Channel).channelType === PlayerUiState.VIDEOPROGRAM)) {
                       openProgram(p1, null)
                   } else {
                       openMovie(p1 as Channel)
                   }
               }
           }
              10-> (receiver as Navigator2).openChannel(p1 as Channel)
          11-> {
             with (receiver as Navigator2) {
                   // The match is on the enum's position, so reordering PlayerUiState changes
                   // which channels reach navigateToEpisode.
                   when (((p1 as Channel).channelType.ordinal)) {
                       3 -> {
                           navigateToEpisode(p1, null)
                       }
                       else -> {
                           openEpisodeList(p1, null)
                       }
                   }
               }
          }


          12-> (receiver as l6.k0_2).j(p1 as Throwable?)

          13-> {
              (receiver as LiveViewModel).apply {
                  (liveState.flow as MutableStateFlow<LiveState>).update { current ->
                      current.copy(response = p1 as ApiResponse)
                  }
              currentContent=p1 as ApiResponse
          }}

          14->{
              with(receiver as LoginFragment){
              // Launches a SuspendAction carrying the fragment and the credentials against
              // forgotPasswordViewModel.
              Extensions.launch(forgotPasswordViewModel, SuspendAction(this, p1 as Credentials, null, 7))
          } }
          else->{
              (receiver as RegisterFragment).apply {
                  // Same pattern as id 14, but against registerViewModel with the other action
                  // kind.
                  Extensions.launch(registerViewModel, SuspendAction(this, p1 as Credentials, null, 8))
              }}

       }
    }
}
