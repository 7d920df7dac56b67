/*
 * Holds shared composable content slots for carousel buttons and items. Three of them draw one
 * text label from a fixed string resource id, using the current onPrimary color and bodyMedium
 * typography; the fourth slot is empty.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.AppTypography

object CarouselButtonLambdas {
    /**
     * BUTTON and TEXT_BUTTON have identical bodies with the same resource id, so a change to one
     * does not carry over to the other.
     */
    val BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131820595),
            color = AppColors.currentColors.onPrimary,
            style = AppTypography.currentTypography.bodyMedium
        )
    }

    val TEXT_BUTTON: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131820595),
            color = AppColors.currentColors.onPrimary,
            style = AppTypography.currentTypography.bodyMedium
        )
    }

    /**
     * Emits no UI; it fits wherever a LazyItemScope content lambda is required.
     */
    val EVENTS_LIST: @Composable LazyItemScope.() -> Unit = {}

    /**
     * Same styling as BUTTON, but it reads a different string resource id.
     */
    val MOVIE_ITEM: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131820596),
            color = AppColors.currentColors.onPrimary,
            style = AppTypography.currentTypography.bodyMedium
        )
    }
}
