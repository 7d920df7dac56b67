/*
 * Emits a navigation bar item for each image type into the caller's row scope, in list order, with
 * one shared click callback.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.navigation2.BaseRoute
import app.navigation2.ImageType

class NavigationBarItems(
    private val items: List<ImageType>,
    private val fontSize: TextUnit,
    private val selectedItem: BaseRoute,
    private val onItemSelected: (ImageType) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        for (item in items) {
            scope.NavigationBarItem(
                item = item,
                itemSize = fontSize,
                isSelected = selectedItem == item,
                onSelectItem = onItemSelected,
                modifier = Modifier
            )
        }
    }
}
