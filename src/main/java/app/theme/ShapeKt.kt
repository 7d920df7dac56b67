/*
 * Five rounded corner sizes go to Shapes in order, from 4 to 20 dp in 4 dp steps.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(12.dp),
    RoundedCornerShape(16.dp),
    RoundedCornerShape(20.dp)
)

/**
 * Returns the shapes of the enclosing MaterialTheme, which can differ from the shapes defined
 * here.
 */
@Composable
fun shapesMaterialTheme(): Shapes = MaterialTheme.shapes

val cornerShape = RoundedCornerShape(topStart = 4.dp)
