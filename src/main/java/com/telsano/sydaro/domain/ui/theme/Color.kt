/*
 * Defines the app's fixed brand colors and a set of Material 3 color-role values, then gives
 * composables the color scheme currently in effect. Some roles reuse other values instead of
 * literals: primaryContainer is Background, and background is primaryContainer, so changing
 * Background moves all three. colorsMaterialTheme reads MaterialTheme.colorScheme, so it returns
 * whatever scheme the nearest MaterialTheme supplies.
 */
package com.telsano.sydaro.domain.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Blue = Color(0xFF373A91)
val Grey = Color(0xFFBFBFBF)
val Grey2 = Color(0xFF767D95)
val Grey3 = Color(0xFF424242)
val Grey4 = Color(0xFF858585)
val Grey5 = Color(0xFF272626)
val TextAlpha = Color(0xFFE0E3E9)
/**
 * Color(Long) reads ARGB, so the leading 0x99 byte here and in TextVariant makes the color partly
 * transparent, unlike the 0xFF opaque values.
 */
val GreyAlpha = Color(0x99000000)
val TextVariant = Color(0x999197A4)
val Background = Color(0xFF060720)

val md_theme_light_primary = Color(0xFF170D65)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Background
val md_theme_light_onPrimaryContainer = Color(0xFFFFFFFF)
val md_theme_light_secondary = Color(0xFFFF141E)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFFDCC3)
val md_theme_light_onSecondaryContainer = Color(0xFF2A1707)
val md_theme_light_tertiary = Color(0xFF5C6236)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFE1E7B0)
val md_theme_light_onTertiaryContainer = Color(0xFF1A1E00)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = md_theme_light_primaryContainer
val md_theme_light_onBackground = Color(0xFFFFFFFF)
val md_theme_light_surface = Color(0xFF171948)
val md_theme_light_onSurface = Color(0xFFFFFFFF)
/**
 * Same RGB as surface but with 0x99 alpha, giving a translucent surface.
 */
val md_theme_light_surfaceVariant = Color(0x99171948)
val md_theme_light_onSurfaceVariant = Color(0xFFAAB2BE)
val md_theme_light_outline = Color(0xFF847469)
val md_theme_light_inverseOnSurface = Color(0xFFFAEEE8)
val md_theme_light_inverseSurface = Color(0xFF352F2B)
val md_theme_light_inversePrimary = Color(0xFFFFB77D)
val md_theme_light_surfaceTint = Color(0xFF914D00)
val md_theme_light_outlineVariant = Color(0xFFD6C3B6)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * Must be called during composition; it yields these constants only if the enclosing MaterialTheme
 * was built from them.
 */
@Composable
fun colorsMaterialTheme(): ColorScheme = MaterialTheme.colorScheme
