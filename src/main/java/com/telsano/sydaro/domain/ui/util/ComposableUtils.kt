/*
 * Compose helpers for backgrounds, screen dimensions in dp, unit conversions through the current
 * Density, and NavHostController shortcuts. Window size detection starts in
 * getWindowWidthSizeClass, which computes a WindowSizeClass from an Activity context and passes it
 * to toWindowWidthSize, which consults isLandscape. The navigation helpers use
 * NavigationDestination routes both to navigate and to map back stack entries back to
 * destinations.
 */
package com.telsano.sydaro.domain.ui.util

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Paints the gradient behind the content, with the colors spaced evenly from left to right.
 */
fun Modifier.horizontalGradient(colors: List<Color>): Modifier {
    return background(Brush.horizontalGradient(colors))
}

fun Modifier.verticalGradient(colors: List<Color>): Modifier {
    return background(Brush.verticalGradient(colors))
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun getWindowWidthSizeClass(
    context: Context
): WindowWidthSize {
    // Only an Activity can be measured here, so any other Context, such as an application context,
    // leaves activity null.
    val activity = context.takeIf {
        it is Activity
    } as? Activity

    val windowSizeClass: WindowSizeClass? = activity?.let {
        // calculateWindowSizeClass is itself composable, which is why this function must be called
        // from composition.
        val wsc = calculateWindowSizeClass(it)
        Timber.tag("getWindowWidthSizeClass").d(
            "%s | %s",
            "heightSizeClass: ${wsc.heightSizeClass}",
            "widthSizeClass: ${wsc.widthSizeClass}"
        )
        wsc
    }

    // When no Activity was found, the result is WindowWidthSize() with its default flags.
    return windowSizeClass
        ?.let { toWindowWidthSize(it) }
        ?: WindowWidthSize()
}

@Composable
fun getHeightDp(factor: Float = 1F): Dp {
    // screenHeightDp is an Int scaled by the Float factor without rounding, so a factor of 0.5 on
    // an 800dp-tall screen gives 400.dp.
    return (LocalConfiguration.current).screenHeightDp.times(factor).dp
}

@Composable
fun getHeightDpFromDisplayMetrics(): Dp {
    return with(
        LocalContext.current.resources.displayMetrics
    ) {
        // Converts raw pixels to dp and rounds, so 2400px at density 3.0 gives 800, and 2401px
        // gives 800.33, which rounds to 800.
        heightPixels.toFloat().div(density).roundToInt()
    }.dp
}

@Composable
fun getWidthDp(factor: Float = 1F): Dp {
    return (LocalConfiguration.current).screenWidthDp.times(factor).dp
}

@Composable
fun TextUnit.toDp(): Dp {
    return with(
        LocalDensity.current
    ) {
        toDp()
    }
}

@Composable
fun Dp.toPx(): Int {
    return with(
        LocalDensity.current
    ) {
        // toInt() truncates, so 10.dp at density 2.625 is 26.25px and returns 26.
        toPx().toInt()
    }
}

fun NavHostController.currentDestinationFlow(): Flow<NavigationDestination?> {
    // Emits on every back stack change, and the route may be null, so the mapped destination can
    // be null.
    return currentBackStackEntryFlow.map { backStackEntry ->
        NavigationDestination.fromRoute(backStackEntry.destination.route)
    }
}

fun NavHostController.navigateTo(
    destination: NavigationDestination,
    isSingleTop: Boolean
) {
    navigate(
        route = destination.route
    ) {
        // When isSingleTop is true, navigating to the destination already on top reuses that entry
        // instead of stacking a copy.
        launchSingleTop = isSingleTop
    }
}

fun NavHostController.navigateTo(
    args: NavigationDestination.Args,
    destination: NavigationDestination,
    isSingleTop: Boolean,
    savedStateHandle: SavedStateHandle
) {
    // The route string is built from args, and savedStateHandle is passed along to buildRoute.
    navigate(
        route = destination.buildRoute(
            args = args,
            savedStateHandle = savedStateHandle
        )
    ) {
        launchSingleTop = isSingleTop
    }
}

fun NavHostController.clearBackStack() {
    // Pops every entry, the graph's own entry included, without navigating anywhere.
    currentBackStack.value.firstOrNull()?.let { popBackStack(it.destination.id, true) }
}

/**
 * Counts a compact height with a medium or expanded width, or a medium height with an expanded
 * width, as landscape. For example, Compact height with Expanded width gives true, while Compact
 * in both gives false.
 */
private fun isLandscape(size: WindowSizeClass): Boolean {
    return size.run {
        (heightSizeClass == WindowHeightSizeClass.Compact && widthSizeClass != WindowWidthSizeClass.Compact) ||
                (heightSizeClass == WindowHeightSizeClass.Medium && widthSizeClass == WindowWidthSizeClass.Expanded)
    }
}

private fun toWindowWidthSize(size: WindowSizeClass): WindowWidthSize {
    // Each result sets exactly one width flag, and any width class outside the three known ones
    // falls back to compact.
    return size.widthSizeClass.run {
        when {
            this == WindowWidthSizeClass.Compact -> {
                WindowWidthSize(isLandscape(size), isWidthSizeCompact = true)
            }
            this == WindowWidthSizeClass.Expanded -> {
                WindowWidthSize(isLandscape(size), isWidthSizeExpanded = true)
            }
            this == WindowWidthSizeClass.Medium -> {
                WindowWidthSize(isLandscape(size), isWidthSizeMedium = true)
            }
            else -> {
                WindowWidthSize(isLandscape(size), isWidthSizeCompact = true)
            }
        }
    }
}
