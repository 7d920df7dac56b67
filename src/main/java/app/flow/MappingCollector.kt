/*
 * Adapts each value from a source flow before passing it to upstream, with the mapping fixed at
 * construction by caseIndex. The null filter forwards any non-null value unchanged. The size and
 * constraint cases build an h_2 from a_2 or b_2.b per dimension and emit nothing when the input
 * has no usable area. The fallback turns a navigation destination into a route object and always
 * emits. Each non-zero case casts value unchecked, so a value of the wrong type throws
 * ClassCastException.
 */
package app.flow

import D.a_2
import D.b_2
import D.h_2
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavBackStackEntry
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import navigation.AvatarChooserRoute
import navigation.ChangePasswordRoute
import navigation.ChannelRoute
import app.navigation2.ConfirmEmailResultRoute
import app.navigation2.DetailRoute
import app.navigation2.ErrorRoute
import navigation.FilterRoute
import navigation.HelpRoute
import app.navigation2.HomeRoute
import app.navigation2.LiveScreenRoute
import app.navigation2.LoginRoute
import navigation.PasswordResetRoute
import app.navigation2.PasswordSuccessRoute
import app.navigation2.PodcastDetailRoute
import navigation.PodcastRoute
import app.navigation2.PodcastSeeMoreRoute
import app.navigation2.RadioDetailRoute
import navigation.RadioListRoute
import navigation.RemoveAccountRoute
import navigation.RestrictedContentRoute
import navigation.SearchRoute
import app.navigation2.SeeMoreRoute
import navigation.SubscriptionBillsHistoryRoute
import navigation.UserConfigRoute
import navigation.UserContactRoute
import app.navigation2.UserProfileRoute
import navigation.UserRegisterRoute
import app.navigation2.UserRegistrationResultRoute
import navigation.UserSubscriptionRoute
import app.navigation2.UserUpdateRoute
import app.navigation2.WebViewRoute

/**
 * Collector shared by several flows; [caseIndex] selects the mapping:
 * 0 drops nulls, 1 maps a layout size and 2 layout constraints to an image size,
 * anything else maps a back stack entry to its screen.
 */
class MappingCollector(
    val upstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Nulls are dropped rather than forwarded, so upstream only sees non-null values from
            // this case.
            0 -> if (value != null) upstream.emit(value)

            1 -> {
                val source = value as Size
                // An unspecified size maps straight to h_2.c and skips the area check below.
                val size = if (source == Size.Unspecified) {
                    h_2.c
                } else {
                    // Either side below 0.5 gives null, and nothing is emitted: 100.4 by 0.3 is
                    // dropped, while 100.4 by 50.6 becomes a_2(100) and a_2(51) after rounding.
                    source.takeIf { it.width >= 0.5f && it.height >= 0.5f }
                        ?.let {
                            // An infinite side maps to b_2.b in place of a rounded a_2 value.
                            h_2(
                                it.width.takeIf { w -> !w.isInfinite() && !w.isNaN() }
                                    ?.let { w -> a_2(w.roundToInt()) }
                                    ?: b_2.b,
                                it.height.takeIf { h -> !h.isInfinite() && !h.isNaN() }
                                    ?.let { h -> a_2(h.roundToInt()) }
                                    ?: b_2.b
                            )
                        }
                }
                if (size != null) upstream.emit(size)
            }

            2 -> {
                // isZero is true when maxWidth or maxHeight is 0, and such constraints emit
                // nothing. For maxWidth 300 with unbounded height, the result is h_2(a_2(300),
                // b_2.b).
                val size = (value as Constraints).takeIf { !it.isZero }
                    ?.let {
                        h_2(
                            if (it.hasBoundedWidth) a_2(it.maxWidth) else b_2.b,
                            if (it.hasBoundedHeight) a_2(it.maxHeight) else b_2.b
                        )
                    }
                if (size != null) upstream.emit(size)
            }

            else -> {
                // Unknown routes fall back to the home screen
                val size = when ((value as NavBackStackEntry).destination.route) {
                    "usuario/confirmar?token={token}" -> ConfirmEmailResultRoute.CONFIRM_EMAIL_RESULT
                    "dialog_restricted_content" -> RestrictedContentRoute.ROUTE
                    "error" -> ErrorRoute.ERROR
                    "filter" -> FilterRoute.ROUTE
                    "help" -> HelpRoute.HELP
                    // These branches compare against each route object's own route string, so they
                    // follow that value if it changes. The first matching branch wins, and a null
                    // route falls through to the else branch.
                    HomeRoute.HOME.route -> HomeRoute.HOME
                    LiveScreenRoute.LIVE.route -> LiveScreenRoute.LIVE
                    "login" -> LoginRoute.LOGIN
                    "programa/{parentPid}/{moviePid}" -> DetailRoute.DETAIL
                    "password_reset" -> PasswordResetRoute.ROUTE
                    "password_success" -> PasswordSuccessRoute.PASSWORD_SUCCESS
                    "podcasts/{channelPid}/{songPid}" -> PodcastDetailRoute.PODCAST_DETAIL
                    PodcastRoute.PODCAST.route -> PodcastRoute.PODCAST
                    "podcast_see_more" -> PodcastSeeMoreRoute.PODCAST_SEE_MORE
                    RadioListRoute.RADIO.route -> RadioListRoute.RADIO
                    "radio_detail" -> RadioDetailRoute.RADIO_DETAIL
                    ChannelRoute.CHANNEL.route -> ChannelRoute.CHANNEL
                    "search" -> SearchRoute.ROUTE
                    "see_more/{channelPid}" -> SeeMoreRoute.SEE_MORE
                    "user_avatar_chooser" -> AvatarChooserRoute.ROUTE
                    "user_change_password" -> ChangePasswordRoute.ROUTE
                    "user_config" -> UserConfigRoute.USER_CONFIG
                    "user_contact" -> UserContactRoute.USER_CONTACT
                    "usuario/{path}" -> UserProfileRoute.USER_PROFILE
                    "user_register" -> UserRegisterRoute.ROUTE
                    "user_registration_result" -> UserRegistrationResultRoute.USER_REGISTRATION_RESULT
                    "user_remove_account" -> RemoveAccountRoute.ROUTE
                    "user_subscription_bills_history" -> SubscriptionBillsHistoryRoute.ROUTE
                    "user_subscription" -> UserSubscriptionRoute.USER_SUBSCRIPTION
                    "user_update" -> UserUpdateRoute.USER_UPDATE
                    "web_view" -> WebViewRoute.ROUTE
                    else -> HomeRoute.HOME
                }

                upstream.emit(size)
            }
        }
    }
}
