/*
 * Defines one font family from five bundled font resources, then builds two Material 3 type scales
 * on it: a base scale and a larger variant. Every style in both scales uses that family and start
 * alignment. Titles are bold and all other styles are normal weight. Either scale can be handed to
 * a MaterialTheme, and the composable accessor at the end reads back whichever scale the enclosing
 * theme supplies.
 */
package com.telsano.sydaro.domain.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telsano.sydaro.domain.R

/**
 * Maps each weight to its own font file, so Compose renders a style with the file registered for
 * its weight instead of synthesizing bold from the regular face. Both scales only ask for Normal
 * and Bold. Light, Medium and SemiBold come into play only when a caller copies a style with one
 * of those weights.
 */
val Hind = FontFamily(
    Font(R.font.hind_light, FontWeight.Light),
    Font(R.font.hind_regular, FontWeight.Normal),
    Font(R.font.hind_medium, FontWeight.Medium),
    Font(R.font.hind_semibold, FontWeight.SemiBold),
    Font(R.font.hind_bold, FontWeight.Bold)
)
// Set of Material typography styles to start with
val Typography = Typography(
    displayLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 40.sp,
        textAlign = TextAlign.Start
    ),
    displayMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 36.sp,
        textAlign = TextAlign.Start
    ),
    displaySmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 32.sp,
        textAlign = TextAlign.Start
    ),
    titleLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        textAlign = TextAlign.Start
    ),
    titleMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        textAlign = TextAlign.Start
    ),
    titleSmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        textAlign = TextAlign.Start
    ),
    bodyLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    bodyMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    ),
    bodySmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    ),
    labelLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        textAlign = TextAlign.Start
    ),
    labelMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        textAlign = TextAlign.Start
    ),
    labelSmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        textAlign = TextAlign.Start
    )
)
/**
 * Mirrors the base scale one size step up. Most styles grow by 2 sp: bodyLarge 16 to 18,
 * titleLarge 28 to 30, labelSmall 18 to 20, and displayLarge 40 to 42. displayMedium (36) and
 * displaySmall (32) keep their base sizes. In both scales the label styles are larger than the
 * body styles, for example labelSmall is bigger than bodyLarge. Text that moves between label and
 * body styles therefore changes size noticeably.
 */
val TypographyExpanded = Typography(
    displayLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 42.sp,
        textAlign = TextAlign.Start
    ),
    displayMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 36.sp,
        textAlign = TextAlign.Start
    ),
    displaySmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 32.sp,
        textAlign = TextAlign.Start
    ),
    titleLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 30.sp,
        textAlign = TextAlign.Start
    ),
    titleMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        textAlign = TextAlign.Start
    ),
    titleSmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        textAlign = TextAlign.Start
    ),
    bodyLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        textAlign = TextAlign.Start
    ),
    bodyMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    ),
    bodySmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    ),
    labelLarge = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 26.sp,
        textAlign = TextAlign.Start
    ),
    labelMedium = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        textAlign = TextAlign.Start
    ),
    labelSmall = TextStyle(
        fontFamily = Hind,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        textAlign = TextAlign.Start
    )
)

@Composable
fun typographyMaterialTheme() = MaterialTheme.typography
