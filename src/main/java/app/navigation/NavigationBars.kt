/*
 * Renders the app's bottom navigation bar. NavigationBar stacks a 1dp divider above a full-width
 * BottomNavigation, whose row content comes from NavigationBarItems with the chosen label size,
 * the current destination and the callback. NavigationBarItem draws one 56dp entry. It tints the
 * entry secondary when selected and onSurfaceVariant otherwise. A click passes the entry's
 * destination to onSelectItem, and the caller decides what becomes selected.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.getWidthDp
import app.navigation2.BaseRoute
import app.navigation2.NavDestination
import app.theme.AppColors
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination

/**
 * Bottom bar composable for the given destinations. Items default to the bar destinations, in
 * that order, so the bar lays them out left to right as listed. Selection is reported through
 * onSelectItem and never changed here.
 */
@Composable
fun NavigationBar(
    currentDestination: BaseRoute,
    onSelectItem: (NavDestination) -> Unit,
    modifier: Modifier,
    items: List<NavDestination> = NavigationDestination.barDestinations
) {
    // Wider screens get a larger label text
    val textSize = if (getWidthDp() > 420.dp) 12.sp else 10.sp
    // wrapContentHeight lets the column take only the heights of the divider and the bar, rather
    // than a height forced by the caller's modifier.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(color = AppColors.colorScheme().background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    "TelsanoSydaroNavigationBar.TelsanoSydaroNavigationBar.Divider"
                ),
            thickness = 1.dp,
            color = AppColors.divider
        )
        // The bar background repeats the column's background colour, so the divider is the only
        // visible edge.
        BottomNavigation(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AppColors.colorScheme().background
        ) {
            // NavigationBarItems returns a function of RowScope. It is called at once with this
            // bar's scope, so the items are laid out in its row.
            NavigationBarItems(items, textSize, currentDestination, onSelectItem)(this)
        }
    }
}

@Composable
fun RowScope.NavigationBarItem(
    item: NavDestination,
    itemSize: TextUnit,
    isSelected: Boolean,
    onSelectItem: (NavDestination) -> Unit,
    modifier: Modifier
) {
    // The label is resolved once and shared by the icon and label builders.
    val label = stringResource(item.title)
    val selectedColor = AppColors.colorScheme().secondary
    val unselectedColor = AppColors.colorScheme().onSurfaceVariant
    // The click handler is remembered on onSelectItem and item, so recomposition reuses the same
    // lambda until either of them changes.
    BottomNavigationItem(
        modifier = modifier
            .height(56.dp)
            .background(AppColors.colorScheme().background),
        selected = isSelected,
        onClick = remember(onSelectItem, item) { { onSelectItem(item) } },
        icon = { NavigationBarItemIcon(isSelected, item, label)() },
        label = { NavigationBarItemLabel(label, itemSize, isSelected)() },
        selectedContentColor = selectedColor,
        unselectedContentColor = unselectedColor
    )
}
