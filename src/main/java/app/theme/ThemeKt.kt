/*
 * Builds the Material 3 theme from one light color scheme, the shared shapes, and a typography
 * chosen by a flag. Content is drawn on a Surface whose color the caller passes in.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * This is the only scheme, so the colors stay the same whatever darkTheme is.
 */
val colorScheme = lightColorScheme(
    primary = primaryLight,
    onPrimary = onPrimaryLight,
    primaryContainer = primaryContainerLight,
    onPrimaryContainer = onPrimaryContainerLight,
    inversePrimary = inversePrimaryLight,
    secondary = secondaryLight,
    onSecondary = onSecondaryLight,
    secondaryContainer = secondaryContainerLight,
    onSecondaryContainer = onSecondaryContainerLight,
    tertiary = tertiaryLight,
    onTertiary = onTertiaryLight,
    tertiaryContainer = tertiaryContainerLight,
    onTertiaryContainer = onTertiaryContainerLight,
    background = backgroundLight,
    onBackground = onBackgroundLight,
    surface = surfaceLight,
    onSurface = onSurfaceLight,
    surfaceVariant = surfaceVariantLight,
    onSurfaceVariant = onSurfaceVariantLight,
    surfaceTint = surfaceTintLight,
    inverseSurface = inverseSurfaceLight,
    inverseOnSurface = inverseOnSurfaceLight,
    error = errorLight,
    onError = onErrorLight,
    errorContainer = errorContainerLight,
    onErrorContainer = onErrorContainerLight,
    outline = outlineLight,
    outlineVariant = outlineVariantLight,
    scrim = scrimLight
)

/**
 * darkTheme defaults to the system setting, but it only switches typography: true gives
 * compactTypography and false gives expandedTypography.
 */
@Composable
fun TelsanoSydaroTheme(
    color: Color,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The Surface is inside MaterialTheme, so it and the content read this theme's values. Its
    // background comes from the color argument, not from the scheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = if (darkTheme) compactTypography else expandedTypography,
        shapes = shapes,
        content = {
            Surface(color = color, content = content)
        }
    )
}
