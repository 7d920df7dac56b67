package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the nearest MaterialTheme: compactTypography or expandedTypography, whichever
 * TelsanoSydaroTheme put there.
 */
object AppTypography {

    val currentTypography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    val current: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    @Composable
    @ReadOnlyComposable
    fun currentTypography(): Typography = MaterialTheme.typography

    @Composable
    @ReadOnlyComposable
    fun current(): Typography = MaterialTheme.typography

    @Composable
    @ReadOnlyComposable
    fun typography(): Typography = MaterialTheme.typography

    val titleMedium: TextStyle
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography.titleMedium

    val bodyMedium: TextStyle
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography.bodyMedium

    object Theme {
        val typography: Typography
            @Composable @ReadOnlyComposable get() = MaterialTheme.typography
    }
}
