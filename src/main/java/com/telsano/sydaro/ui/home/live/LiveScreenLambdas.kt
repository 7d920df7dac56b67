/*
 * Defines reusable composable lambdas for the live screen: an empty slot, two tab labels and an
 * empty-view button label. Each label resolves a string resource and styles it through the app's
 * Material theme helpers.
 */
package com.telsano.sydaro.ui.home.live

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

// Intentionally renders nothing.
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * Its ColumnScope receiver means it fits only slots that expect ColumnScope content. The EPG label
 * below differs only in its string resource.
 */
internal val nowTabText: @Composable ColumnScope.() -> Unit = { Text(text = stringResource( R.string.live_screen_now), modifier = Modifier, style = typographyMaterialTheme().bodyMedium) }

internal val epgTabText: @Composable ColumnScope.() -> Unit = { Text(text = stringResource( R.string.live_screen_epg), modifier = Modifier, style = typographyMaterialTheme().bodyMedium) }

/**
 * Uses onPrimary, Material's content colour for primary-filled surfaces, and bodyLarge rather than
 * the tabs' bodyMedium.
 */
internal val emptyViewLiveButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource( R.string.live_screen_empty_view_live_button), modifier = Modifier, color = colorsMaterialTheme().onPrimary, style = typographyMaterialTheme().bodyLarge) }
