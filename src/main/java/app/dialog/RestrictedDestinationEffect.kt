package app.dialog

import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.DialogRestrictedContentDestination

// Written for the build (the first commit calls it from DialogRestrictedContentDestination's
// LaunchedEffect and has no body for it): the dialog's screen view, logged once while it shows.
fun RestrictedDestinationEffect(analyticsHelper: AnalyticsManager) {
    analyticsHelper.firebaseScreen(DialogRestrictedContentDestination.screenName)
}
