package main

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.config.CardStyle
import app.config.isListDetailLayout
import app.theme.AppColors
import app.theme.TelsanoSydaroTheme
import com.telsano.sydaro.base.MainActivity
import timber.log.Timber

/**
 * MainActivity's content (body of app/channel/ContentLambda.kt kind 0): the remembered nav
 * controller becomes the activity's host navigator, the window width class gives the card style,
 * and the app is drawn inside TelsanoSydaroTheme.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MainContent(activity: MainActivity) {
    val navController = rememberNavController()
    val navigator = activity.navigateController
    // Set again on every recomposition, so it always wraps the current remembered controller.
    navigator.navigate = HostNavigate(navController, activity.castViewModel.savedStateHandle)
    activity.navigationCallbacks.init(navigator.navigate)

    val windowSizeClass = calculateWindowSizeClass(activity)
    Timber.tag("getWindowWidthSizeClass").d(
        "%s | %s",
        "heightSizeClass: ${windowSizeClass.heightSizeClass}",
        "widthSizeClass: ${windowSizeClass.widthSizeClass}"
    )
    val listDetail = windowSizeClass.isListDetailLayout()
    val cardStyle = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Expanded -> CardStyle(listDetail, expanded = true)
        WindowWidthSizeClass.Medium -> CardStyle(listDetail, medium = true)
        else -> CardStyle(listDetail, compact = true)
    }

    TelsanoSydaroTheme(AppColors.current.background, cardStyle.listDetail) {
        MainApp(activity, navController, cardStyle)
    }
}
