package main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.config.CardStyle
import com.telsano.sydaro.base.MainActivity

/**
 * The app inside the theme: TelsanoSydaroApp(navController, castViewModel, cardStyle) in
 * ContentLambda; sydaro/ui/app/TelsanoSydaroApp.kt is not in the build yet.
 */
@Composable
internal fun MainApp(activity: MainActivity, navController: NavHostController, cardStyle: CardStyle) {
}
