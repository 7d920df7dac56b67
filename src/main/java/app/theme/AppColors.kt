package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the app's screens: the scheme of the nearest MaterialTheme (TelsanoSydaroTheme puts
 * colorScheme there) plus the fixed greys the screens use outside the scheme. Values of the fixed
 * greys are those of the readable twin com.telsano.sydaro.domain.ui.theme (grey, grey2...).
 */
object AppColors {

    /** Scheme of the nearest MaterialTheme; readable only from composition. */
    val currentColors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme

    @Composable
    @ReadOnlyComposable
    fun currentColors(): ColorScheme = MaterialTheme.colorScheme

    @Composable
    @ReadOnlyComposable
    fun current(): ColorScheme = MaterialTheme.colorScheme

    @Composable
    @ReadOnlyComposable
    fun colors(): ColorScheme = MaterialTheme.colorScheme

    @Composable
    @ReadOnlyComposable
    fun colorScheme(): ColorScheme = MaterialTheme.colorScheme

    val primary: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.primary

    val onPrimary: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onPrimary

    val onSurfaceVariant: Color
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onSurfaceVariant

    /** Light grey of secondary texts (twin: grey). */
    val textSecondary = Color(0xFFBFBFBF)

    val mutedText = Color(0xFFBFBFBF)

    /** Mid grey of past items and dividers in lists (twin: grey4). */
    val muted = Color(0xFF858585)

    /** Near-white of emphasised words on dark cards (twin: textAlpha). */
    val highlight = Color(0xFFE0E3E9)

    /** Line above the bottom bar (twin: grey2). */
    val divider = Color(0xFF767D95)

    /** Circle behind the profile initials (twin: grey3). */
    val avatarBackground = Color(0xFF424242)

    object Palette {
        val Muted = Color(0xFF858585)
        val Accent = Color(0xFFBFBFBF)
    }

    object Theme {
        val colors: ColorScheme
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
    }
}
