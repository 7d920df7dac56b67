/*
 * Draws the bottom navigation bar: a full-width divider above a Material BottomNavigation row with
 * one item per bar destination, in list order. The bar picks one label font size from the screen
 * width. It passes each item that size, a selected flag from comparing the destination with the
 * current one, and the caller's callback. Each item swaps its icon drawable and colors by that
 * flag and reports clicks back through the callback, leaving the actual navigation to the caller.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination.BarDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey2 as grey2
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.getWidthDp

@Composable
fun TelsanoSydaroNavigationBar(
    currentDestination: NavigationDestination,
    onSelectItem: (BarDestination) -> Unit,
    modifier: Modifier,
    items: List<BarDestination> = NavigationDestination.barDestinations,
) {
    // the check is strictly greater, so a width of exactly 420dp still gets 10sp; computing it
    // once keeps every label the same size.
    val textFontSize = if (getWidthDp() > 420.dp) 12.sp else 10.sp
    // the caller's modifier comes first, so size or position constraints it carries apply before
    // the height wrap and background.
    val smartModifier = modifier
        .wrapContentHeight()
        .background(color = colorsMaterialTheme().background)

    Column(
        modifier = smartModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // linha como divisor entre a tela de conteudo e a barra de navegaçao
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("TelsanoSydaroNavigationBar.TelsanoSydaroNavigationBar.Divider"),
            thickness = 1.dp, color = grey2
        )
        // uses the same background as the column, so the divider is the only visible edge between
        // content and bar.
        BottomNavigation(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = colorsMaterialTheme().background,
        ) {
            // if currentDestination is not in items, no item is shown as selected.
            items.forEach { destination: BarDestination ->
                TelsanoSydaroNavigationBarItem(
                    destination = destination,
                    fontSize = textFontSize,
                    isSelected = (currentDestination == destination),
                    onSelectItem = onSelectItem,
                    modifier = Modifier
                )
            }
        }
    }
}

/**
 * the RowScope receiver is required because BottomNavigationItem only exists in a row scope, so
 * this must be called inside BottomNavigation or another Row.
 */
@Composable
fun RowScope.TelsanoSydaroNavigationBarItem(
    destination: BarDestination,
    fontSize: TextUnit,
    isSelected: Boolean,
    onSelectItem: (BarDestination) -> Unit,
    modifier: Modifier
) {
    // the one resolved title serves as label, icon content description and part of the test tag.
    val destinationTitle = stringResource(destination.title)
    val selectedContentColor = colorsMaterialTheme().secondary
    val unselectedContentColor = colorsMaterialTheme().onSurfaceVariant
    // fixed 56dp item height regardless of font size.
    val smartModifier = modifier
        .height(56.dp)
        .background(color = colorsMaterialTheme().background)
    // the icon and text set their own colors by isSelected as well as passing selected and
    // unselected content colors here, so both paths use secondary and onSurfaceVariant.
    BottomNavigationItem(
        selected = isSelected,
        onClick = { onSelectItem(destination) },
        icon = {
            Icon(
                painter = painterResource(if (isSelected) destination.selectedDrawableRes else destination.drawableRes),
                contentDescription = destinationTitle,
                modifier = Modifier
                    .height(24.dp)
                    .padding(bottom = 4.dp)
                    .testTag("TelsanoSydaroNavigationBar.TelsanoSydaroNavigationBarItem.$destinationTitle.$isSelected"),
                tint = if (isSelected) colorsMaterialTheme().secondary else colorsMaterialTheme().onSurfaceVariant,
            )
        },
        modifier = smartModifier,
        label = {
            Text(
                text = destinationTitle,
                modifier = Modifier,
                color = if (isSelected) colorsMaterialTheme().secondary else colorsMaterialTheme().onSurfaceVariant,
                style = typographyMaterialTheme().bodySmall.copy(
                    fontSize = fontSize
                ),
            )
        },
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}
