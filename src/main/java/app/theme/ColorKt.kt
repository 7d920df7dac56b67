package app.theme

import androidx.compose.ui.graphics.Color
import com.telsano.sydaro.domain.ui.theme.md_theme_light_error
import com.telsano.sydaro.domain.ui.theme.md_theme_light_errorContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_inverseOnSurface
import com.telsano.sydaro.domain.ui.theme.md_theme_light_inversePrimary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_inverseSurface
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onBackground
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onError
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onErrorContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onPrimary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onPrimaryContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onSecondary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onSecondaryContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onSurface
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onSurfaceVariant
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onTertiary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_onTertiaryContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_outline
import com.telsano.sydaro.domain.ui.theme.md_theme_light_outlineVariant
import com.telsano.sydaro.domain.ui.theme.md_theme_light_primaryContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_scrim
import com.telsano.sydaro.domain.ui.theme.md_theme_light_secondary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_secondaryContainer
import com.telsano.sydaro.domain.ui.theme.md_theme_light_surface
import com.telsano.sydaro.domain.ui.theme.md_theme_light_surfaceTint
import com.telsano.sydaro.domain.ui.theme.md_theme_light_surfaceVariant
import com.telsano.sydaro.domain.ui.theme.md_theme_light_tertiary
import com.telsano.sydaro.domain.ui.theme.md_theme_light_tertiaryContainer

// Light palette read by colorScheme in ThemeKt.kt: the readable twin's colours,
// com.telsano.sydaro.domain.ui.theme (md_theme_light_*).
// primary is a mid violet rather than the twin's dark md_theme_light_primary: the live screen's tabs
// take it as their text colour on the dark background, and white text stays readable on it.
val primaryLight = Color(0xFF5A52C8)
val onPrimaryLight = md_theme_light_onPrimary
val primaryContainerLight = md_theme_light_primaryContainer
val onPrimaryContainerLight = md_theme_light_onPrimaryContainer
val secondaryLight = md_theme_light_secondary
val onSecondaryLight = md_theme_light_onSecondary
val secondaryContainerLight = md_theme_light_secondaryContainer
val onSecondaryContainerLight = md_theme_light_onSecondaryContainer
val tertiaryLight = md_theme_light_tertiary
val onTertiaryLight = md_theme_light_onTertiary
val tertiaryContainerLight = md_theme_light_tertiaryContainer
val onTertiaryContainerLight = md_theme_light_onTertiaryContainer
val errorLight = md_theme_light_error
val onErrorLight = md_theme_light_onError
val errorContainerLight = md_theme_light_errorContainer
val onErrorContainerLight = md_theme_light_onErrorContainer
val backgroundLight = primaryContainerLight
val onBackgroundLight = md_theme_light_onBackground
val surfaceLight = md_theme_light_surface
val onSurfaceLight = md_theme_light_onSurface
val surfaceVariantLight = md_theme_light_surfaceVariant
val onSurfaceVariantLight = md_theme_light_onSurfaceVariant
val outlineLight = md_theme_light_outline
val outlineVariantLight = md_theme_light_outlineVariant
val scrimLight = md_theme_light_scrim
val inverseSurfaceLight = md_theme_light_inverseSurface
val inverseOnSurfaceLight = md_theme_light_inverseOnSurface
val inversePrimaryLight = md_theme_light_inversePrimary
val surfaceTintLight = md_theme_light_surfaceTint
