/*
 * Compose and window-size helpers: screen width as a scaled Dp, a check for a list-detail layout,
 * Dp-to-pixel conversion and a vertical gradient background modifier.
 */
package app.config

import androidx.compose.foundation.background
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scales the current configuration's width in dp. With scale 0.5 on a 400dp-wide screen it returns
 * 200.dp.
 */
@Composable
fun getWidthDp(scale: Float = 1f): Dp =
    (LocalConfiguration.current.screenWidthDp * scale).dp

/**
 * True for a compact height with a medium or expanded width, or for a medium height with an
 * expanded width. Any other combination gives false.
 */
fun WindowSizeClass.isListDetailLayout(): Boolean {
    return (heightSizeClass == WindowHeightSizeClass.Compact &&
            widthSizeClass != WindowWidthSizeClass.Compact) ||
            (heightSizeClass == WindowHeightSizeClass.Medium &&
                    widthSizeClass == WindowWidthSizeClass.Expanded)
}

/**
 * The conversion to Int truncates toward zero, so 10.7px becomes 10.
 */
@Composable
fun Dp.toPx(): Int = with(LocalDensity.current) { this@toPx.toPx().toInt() }

fun Modifier.verticalGradientBackground(colors: List<Color>): Modifier {
    return this
        .background(
            Brush.verticalGradient(
                colors
            )
        )
}
