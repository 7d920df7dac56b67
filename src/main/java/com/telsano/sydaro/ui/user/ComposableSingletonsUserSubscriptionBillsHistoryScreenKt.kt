/*
 * Supplies three fixed composable lambdas used as item content inside a lazy list: an empty-state
 * item, a thin rounded divider bar, and a bottom spacer. Each is built once as a field, so callers
 * reuse the same lambda instance rather than building new ones.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.user.Empty
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsUserSubscriptionBillsHistoryScreenKt {
    @JvmField
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Empty(modifier = Modifier)
        Unit
    }

    /**
     * Clipping with a 4dp bottom corner radius on a 4dp-thick bar rounds its whole lower edge; the
     * surface colour is read each time the lambda composes, so it follows the current theme.
     */
    @JvmField
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.clip(
                shape = RoundedCornerShape(
                    bottomStart = 4.dp,
                    bottomEnd = 4.dp,
                ),
            ),
            thickness = 4.dp,
            color = colorsMaterialTheme().surface,
        )
        Unit
    }

    /**
     * Leaves 64dp of blank space.
     */
    @JvmField
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(64.dp))
        Unit
    }
}
