/*
 * Sets the app's Material 3 corner radii, growing 4 dp per size step from 4 to 20 dp, adds a
 * top-start-only shape, and exposes the active theme's shapes to composables.
 */
package com.telsano.sydaro.domain.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(20.dp)
)

/**
 * The other corners stay square, and topStart follows layout direction, becoming top-right in
 * right-to-left layouts.
 */
val LeftTopCornerShape = RoundedCornerShape(topStart = 4.dp)

@Composable
fun shapesMaterialTheme() = MaterialTheme.shapes
