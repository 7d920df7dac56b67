/*
 * Draws the details screen share icon at 32 dp, tinted with the theme grey.
 */
package com.telsano.sydaro.ui.detail.details_screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.Grey as grey

@Composable
fun ShareIcon() {
    // The content description comes from a string resource, so screen readers announce the icon in
    // the app's localized text.
    Icon(
        painter = painterResource(id = R.drawable.ic_share),
        contentDescription = stringResource(id = R.string.details_screen_share_content_description),
        modifier = Modifier
            .size(32.dp),
        tint = grey
    )
}
