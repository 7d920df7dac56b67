/*
 * Defines two Material 3 type scales that share one Open Sans font family, one with smaller sizes
 * and one with larger sizes, and returns the scale supplied by the surrounding MaterialTheme. Both
 * scales are built once as top-level values. Neither is applied here, so a caller must pass one to
 * MaterialTheme for currentTypography to return it.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.telsano.sydaro.R

/**
 * Maps each weight to its own font resource, so a style asking for FontWeight.Bold renders with
 * the bold file. A weight requested elsewhere that is not listed here gets the nearest listed
 * face.
 */
private val appFontFamily = FontFamily(
    Font(R.font.opensans_light, FontWeight.Light),
    Font(R.font.opensans_regular, FontWeight.Normal),
    Font(R.font.opensans_medium, FontWeight.Medium),
    Font(R.font.opensans_semibold, FontWeight.SemiBold),
    Font(R.font.opensans_bold, FontWeight.Bold)
)

/**
 * Built once when the file's top-level values are initialized. The run block keeps the twelve
 * styles local, so only the assembled Typography escapes. Every style pins Start alignment and
 * leaves line height and letter spacing unspecified.
 */
val compactTypography: Typography = run {
    val displayLarge = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start,
    )

    val displayMedium = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val displaySmall = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    // Titles are the only bold roles, stepping 28, 24 and 22 sp.
    val titleLarge = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val titleMedium = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val titleSmall = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    // Label roles are sized above the body roles here: labelSmall is 18 sp against bodyLarge at 16
    // sp. Swapping a label style for a body style therefore visibly changes the text size.
    val labelLarge = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val labelMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val labelSmall = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )
    // Headline roles are not passed, so they keep the library's default styles and do not use
    // appFontFamily.
    Typography(
        displayLarge = displayLarge,
        displayMedium = displayMedium,
        displaySmall = displaySmall,
        titleLarge = titleLarge,
        titleMedium = titleMedium,
        titleSmall = titleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall
    )
}

/**
 * Mirrors compactTypography role by role, adding 2 sp to each size except displayMedium and
 * displaySmall, which stay at 36 and 32 sp. For example, titleLarge goes from 28 to 30 sp. The two
 * scales are independent, so changing a size in one does not change the other.
 */
val expandedTypography: Typography = run {
    val displayLarge = TextStyle(
        fontSize = 42.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val displayMedium = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val displaySmall = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val titleLarge = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val titleMedium = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val titleSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodyLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodyMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val bodySmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val labelLarge = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val labelMedium = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )

    val labelSmall = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Start
    )
    // As in the compact scale, headline roles fall back to the library defaults.
    Typography(
        displayLarge = displayLarge,
        displayMedium = displayMedium,
        displaySmall = displaySmall,
        titleLarge = titleLarge,
        titleMedium = titleMedium,
        titleSmall = titleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall
    )
}

/**
 * Reads the Typography from the nearest enclosing MaterialTheme, so it must be called during
 * composition. If no MaterialTheme above it was given a typography, it returns the library's
 * default scale, not either scale defined above.
 */
@Composable
fun currentTypography(): Typography = MaterialTheme.typography
