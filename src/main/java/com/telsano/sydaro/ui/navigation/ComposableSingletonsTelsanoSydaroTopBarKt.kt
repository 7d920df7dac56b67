/*
 * Keeps the top bar's search icon as one shared composable lambda, drawn from the search drawable
 * at 24 dp and tinted with the theme grey. It carries a localized content description for
 * accessibility services.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.Grey as grey

internal object `ComposableSingletons$TelsanoSydaroTopBarKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_search_normal),
      contentDescription = stringResource(R.string.home_screen_search_content_description),
      modifier = Modifier.size(24.dp),
      tint = grey)
  }
}
