/*
 * Draws a full-width, 48dp grey bar that prompts users without an account to register and calls
 * onClick on a tap. The label is one annotated string: a lead-in in the theme's onPrimary color,
 * then the register label recolored with the secondary color.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey5 as grey5
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

@Composable
fun UserRegisterBarScreen(
    onClick: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(grey5)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // This color applies to every span without its own color, so only the lead-in keeps
        // onPrimary.
        Text(
            color = colorsMaterialTheme().onPrimary,
            style = typographyMaterialTheme().bodyMedium,
            text = buildAnnotatedString {
                append(stringResource(R.string.user_register_bar_label_without_account))
                // withStyle pushes the span, appends inside it, then pops it, so anything appended
                // afterwards would not inherit the secondary color.
                withStyle(SpanStyle(color = colorsMaterialTheme().secondary)) {
                    append(stringResource(R.string.user_register_bar_label))
                }
            }
        )
    }
}
