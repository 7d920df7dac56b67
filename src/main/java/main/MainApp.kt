package main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.config.CardStyle
import com.telsano.sydaro.base.MainActivity
import sydaro.ui.app.TelsanoSydaroApp

/**
 * The app inside the theme (ContentLambda's call): the shell, sydaro/ui/app/TelsanoSydaroApp, over
 * the remembered nav controller, the activity's main view model and the window's card style.
 */
@Composable
internal fun MainApp(activity: MainActivity, navController: NavHostController, cardStyle: CardStyle) {
    TelsanoSydaroApp(navController, activity.castViewModel, cardStyle)
}
