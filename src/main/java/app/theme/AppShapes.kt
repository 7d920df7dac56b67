package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Shapes of the nearest MaterialTheme (TelsanoSydaroTheme puts [shapes] there).
 */
object AppShapes {

    val currentShapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes
}

/** Shapes of the nearest MaterialTheme, as a property. */
val currentShapes: Shapes
    @Composable @ReadOnlyComposable get() = MaterialTheme.shapes

/** Shapes of the nearest MaterialTheme (same as [shapesMaterialTheme]). */
@Composable
@ReadOnlyComposable
fun currentShapes(): Shapes = MaterialTheme.shapes
