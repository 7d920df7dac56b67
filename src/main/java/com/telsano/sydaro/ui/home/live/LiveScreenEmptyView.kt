package com.telsano.sydaro.ui.home.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

// Written for the build: LiveScreenEpg and LiveScreenLiveContents call it; the first commit has no
// body for it (the renamed twin is app/ui/live/LiveScreen.kt's LiveScreenEmptyView). The empty EPG
// shows the label, the empty live list only the button; the button (emptyViewLiveButtonText) runs
// the live tab's reload, which LiveScreen registers as LiveDestination.onReselected.

@Composable
fun LiveScreenEmptyView(
    labelEmptyVisible: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (labelEmptyVisible) {
            Text(
                text = stringResource(R.string.live_screen_empty_view_label),
                color = colorsMaterialTheme().onPrimary,
                textAlign = TextAlign.Center,
                style = typographyMaterialTheme().bodyMedium,
            )
        }
        Button(
            onClick = { LiveDestination.onReselected() },
            shape = shapesMaterialTheme().extraSmall,
            colors = ButtonDefaults.buttonColors(containerColor = colorsMaterialTheme().secondary),
            content = emptyViewLiveButtonText,
        )
    }
}
