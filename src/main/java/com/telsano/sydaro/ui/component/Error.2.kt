/*
 * Builds a static error screen in Compose: a full-width banner image with the error title laid
 * over its lower edge, then a description, then a full-width button. Content runs top to bottom in
 * that order, separated by 8dp and 48dp spacers. The screen holds no state, and a tap on the
 * button only calls the caller's onClick.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * The modifier has no default, so every caller must pass one. The 32dp padding is chained after
 * it, so the caller's size constraints apply outside that padding.
 */
@Composable
fun ErrorScreen(
    onClick: () -> Unit,
    modifier: Modifier,
) {

    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks its children, so the title, declared after the image, draws on top of it,
        // centred horizontally at the banner's bottom.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A null contentDescription marks the banner as decorative for accessibility, and the
            // test tag is how UI tests locate it.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("Error.ErrorScreen.Error"),
                painter = painterResource(R.drawable.ic_error_banner),
                contentDescription = null,
            )
            Text(
                text = stringResource(R.string.error_title),
                color = colorsMaterialTheme().onPrimary,
                fontWeight = FontWeight.Bold,
                style = typographyMaterialTheme().titleLarge,
            )
        }

        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.error_description),
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.Light,
            style = typographyMaterialTheme().bodyLarge,
        )
        Spacer(Modifier.height(48.dp))

        // Only the container colour is overridden; the label sets its own colour explicitly.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            shape = shapesMaterialTheme().small,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorsMaterialTheme().secondary,
            ),
        ) {
            Text(
                text = stringResource(R.string.error_button),
                color = colorsMaterialTheme().onPrimary,
                style = typographyMaterialTheme().bodyMedium,
            )
        }
    }
}
