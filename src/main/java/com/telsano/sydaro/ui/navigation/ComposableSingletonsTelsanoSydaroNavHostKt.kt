/*
 * Holds ten composable destination bodies as shared lambda values, each drawing one search or user
 * screen sized to fill all available space. Each lambda has the receiver and parameter shape that
 * a navigation destination's content takes: it runs inside an AnimatedContentScope and receives
 * the NavBackStackEntry. Every lambda ignores that entry, so none of these screens reads route
 * arguments from it. Because they are object fields, the same lambda instance is reused on every
 * composition rather than rebuilt.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.telsano.sydaro.ui.search.FilterScreen
import com.telsano.sydaro.ui.search.SearchScreen
import com.telsano.sydaro.ui.user.HelpScreen
import com.telsano.sydaro.ui.user.PasswordResetScreen
import com.telsano.sydaro.ui.user.UserAvatarChooserScreen
import com.telsano.sydaro.ui.user.UserChangePasswordScreen
import com.telsano.sydaro.ui.user.UserConfigScreen
import com.telsano.sydaro.ui.user.UserContactScreen
import com.telsano.sydaro.ui.user.UserRegisterScreen
import com.telsano.sydaro.ui.user.UserRemoveAccountScreen

/**
 * Being an object, its fields are initialized once on first access and then shared by every
 * caller.
 */
internal object `ComposableSingletons$TelsanoSydaroNavHostKt` {
  /**
   * The underscore parameter discards the back stack entry, so the screen gets only its modifier
   * and must find any other state it needs on its own.
   */
  internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    SearchScreen(Modifier.fillMaxSize())
  }

  internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserConfigScreen(Modifier.fillMaxSize())
  }

  internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserChangePasswordScreen(Modifier.fillMaxSize())
  }

  internal val lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserRemoveAccountScreen(Modifier.fillMaxSize())
  }

  internal val lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserAvatarChooserScreen(Modifier.fillMaxSize())
  }

  internal val lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    PasswordResetScreen(Modifier.fillMaxSize())
  }

  internal val lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    FilterScreen(Modifier.fillMaxSize())
  }

  internal val lambda_8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserRegisterScreen(Modifier.fillMaxSize())
  }

  internal val lambda_9: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    UserContactScreen(Modifier.fillMaxSize())
  }

  internal val lambda_10: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    HelpScreen(Modifier.fillMaxSize())
  }
}
