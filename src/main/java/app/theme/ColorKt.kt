package app.theme

import androidx.compose.ui.graphics.Color

// Light palette read by colorScheme in ThemeKt.kt. Values are those of the readable twin,
// com.telsano.sydaro.domain.ui.theme (md_theme_light_*), packed as 0xAARRGGBB.
val primaryLight = Color(0xFF170D65)
val onPrimaryLight = Color(0xFFFFFFFF)
val primaryContainerLight = Color(0xFF060720)
val onPrimaryContainerLight = Color(0xFFFFFFFF)
val secondaryLight = Color(0xFFFF141E)
val onSecondaryLight = Color(0xFFFFFFFF)
val secondaryContainerLight = Color(0xFFFFDCC3)
val onSecondaryContainerLight = Color(0xFF2A1707)
val tertiaryLight = Color(0xFF5C6236)
val onTertiaryLight = Color(0xFFFFFFFF)
val tertiaryContainerLight = Color(0xFFE1E7B0)
val onTertiaryContainerLight = Color(0xFF1A1E00)
val errorLight = Color(0xFFBA1A1A)
val onErrorLight = Color(0xFFFFFFFF)
val errorContainerLight = Color(0xFFFFDAD6)
val onErrorContainerLight = Color(0xFF410002)
val backgroundLight = primaryContainerLight
val onBackgroundLight = Color(0xFFFFFFFF)
val surfaceLight = Color(0xFF171948)
val onSurfaceLight = Color(0xFFFFFFFF)
val surfaceVariantLight = Color(0x99171948)
val onSurfaceVariantLight = Color(0xFFAAB2BE)
val outlineLight = Color(0xFF847469)
val outlineVariantLight = Color(0xFFD6C3B6)
val scrimLight = Color(0xFF000000)
val inverseSurfaceLight = Color(0xFF352F2B)
val inverseOnSurfaceLight = Color(0xFFFAEEE8)
val inversePrimaryLight = Color(0xFFFFB77D)
val surfaceTintLight = Color(0xFF914D00)
