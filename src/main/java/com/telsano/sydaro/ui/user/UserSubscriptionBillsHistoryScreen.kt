package com.telsano.sydaro.ui.user

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.SubscriptionBill
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.domain.ui.theme.Grey2
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import java.util.Locale
import org.koin.compose.koinInject

// Written for the build: the first commit has this screen's list lambdas
// (ComposableSingletonsUserSubscriptionBillsHistoryScreenKt, ItemsIndexedItem) and its route
// (UserSubscriptionBillsHistoryRouteContent) but not the screen; it follows the renamed copy
// app/ui/user/UserSubscriptionBillsHistoryScreen.kt with the bills from UserRepository.

/**
 * Compact layout: date and description take a 1:3 split on the first row, and status, value and
 * invoice link 1:1.5:1.5 on the second.
 */
@Composable
fun Bill(item: SubscriptionBill, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(colorsMaterialTheme().surface)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.padding(bottom = 8.dp)) {
            BillDate(item.date, item.receiptUrl, Modifier.weight(1f))
            BillDescription(item.description, Modifier.weight(3f))
        }
        Row {
            BillStatus(item.status, Modifier.weight(1f))
            BillValue(item.value.formatValue(), Modifier.weight(1.5f))
            BillLink(item.invoiceUrl, Modifier.weight(1.5f))
        }
        Spacer(Modifier.height(16.dp))
        Divider(thickness = 1.dp, color = Grey2)
    }
}

/**
 * All five fields in one row; only the first row shows the labels, as the header of the columns.
 */
@Composable
fun BillExpanded(item: SubscriptionBill, isFirst: Boolean, isLast: Boolean, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(colorsMaterialTheme().surface)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row {
            BillDate(item.date, item.receiptUrl, Modifier.weight(1f), bold = true, showLabel = isFirst)
            BillDescription(item.description, Modifier.weight(2f), bold = true, showLabel = isFirst)
            BillStatus(item.status, Modifier.weight(1f), bold = true, showLabel = isFirst)
            BillValue(item.value.formatValue(), Modifier.weight(1f), bold = true, showLabel = isFirst)
            BillLink(item.invoiceUrl, Modifier.weight(1f), bold = true, showLabel = isFirst)
        }
        Spacer(Modifier.height(16.dp))
        if (!isLast) Divider(thickness = 1.dp, color = colorsMaterialTheme().background)
    }
}

@Composable
private fun BillLabel(text: String, bold: Boolean) {
    Text(
        text = text,
        color = colorsMaterialTheme().onPrimary,
        style = typographyMaterialTheme().bodySmall,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
    )
}

@Composable
fun BillDate(date: String, receiptUrl: String?, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        if (showLabel) BillLabel(stringResource(R.string.stat_date), bold)
        // The date opens the receipt when there is one.
        Text(
            text = date,
            modifier = Modifier.clickable {
                receiptUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            },
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onPrimary,
            textDecoration = TextDecoration.Underline,
        )
    }
}

@Composable
fun BillDescription(description: String, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    Column(modifier = modifier) {
        if (showLabel) BillLabel(stringResource(R.string.stat_description), bold)
        Text(
            text = description,
            fontWeight = FontWeight.Medium,
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onSurfaceVariant,
        )
    }
}

@Composable
fun BillStatus(status: String, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    Column(modifier = modifier) {
        if (showLabel) BillLabel(stringResource(R.string.stat_status), bold)
        Text(
            text = status,
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onSurfaceVariant,
        )
    }
}

@Composable
fun BillValue(value: String, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    Column(modifier = modifier) {
        if (showLabel) BillLabel(stringResource(R.string.stat_value), bold)
        Text(
            text = stringResource(R.string.format_music_price, value),
            fontWeight = FontWeight.Bold,
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onSurfaceVariant,
        )
    }
}

@Composable
fun BillLink(invoiceUrl: String?, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        if (showLabel) BillLabel(stringResource(R.string.stat_invoice), bold)
        if (invoiceUrl != null) {
            Text(
                text = stringResource(R.string.stat_download),
                modifier = Modifier.clickable {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl)))
                },
                fontWeight = FontWeight.Medium,
                style = typographyMaterialTheme().bodyMedium,
                color = colorsMaterialTheme().onPrimary,
                textDecoration = TextDecoration.Underline,
            )
        } else {
            Text(
                text = stringResource(R.string.stat_no_invoice),
                fontWeight = FontWeight.Medium,
                style = typographyMaterialTheme().bodyMedium,
                color = Grey2,
            )
        }
    }
}

@Composable
fun Empty(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorsMaterialTheme().surface)
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = stringResource(R.string.stat_no_purchase),
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onSurfaceVariant,
        )
    }
}

@Composable
fun UserSubscriptionBillsHistoryScreen(
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    repository: UserRepository = koinInject(),
) {
    // Null while loading; an empty list is a loaded result and shows the Empty row.
    var bills by remember { mutableStateOf<List<SubscriptionBill>?>(null) }
    LaunchedEffect(true) {
        bills = runCatching { repository.getSubscriptionBill() }.getOrDefault(emptyList())
    }

    val list = bills
    if (list == null) {
        Box(modifier = modifier.padding(64.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = colorsMaterialTheme().secondary,
            )
        }
        return
    }

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserSubscriptionScreenBack(
            navigateUp = navigation::navigateUp,
            modifier = Modifier.align(Alignment.Start),
        )
        val contentModifier = when {
            windowWidthSize.isWidthSizeCompact -> Modifier.fillMaxWidth()
            windowWidthSize.isWidthSizeExpanded -> Modifier.width(600.dp)
            else -> Modifier.width(400.dp)
        }
        Text(
            text = stringResource(R.string.stat_bills),
            style = typographyMaterialTheme().labelSmall,
            color = colorsMaterialTheme().onPrimary,
            modifier = contentModifier.padding(
                top = 16.dp,
                bottom = if (windowWidthSize.isWidthSizeExpanded) 24.dp else 8.dp,
            ),
        )
        LazyColumn(
            modifier = contentModifier.clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
        ) {
            if (list.isEmpty()) {
                item(content = ComposableSingletonsUserSubscriptionBillsHistoryScreenKt.lambda1)
            } else {
                itemsIndexed(list) { index, bill ->
                    if (windowWidthSize.isWidthSizeExpanded) {
                        BillExpanded(item = bill, isFirst = index == 0, isLast = index == list.lastIndex, modifier = Modifier)
                    } else {
                        Bill(item = bill, modifier = Modifier)
                    }
                }
            }
            item(content = ComposableSingletonsUserSubscriptionBillsHistoryScreenKt.lambda2)
            item(content = ComposableSingletonsUserSubscriptionBillsHistoryScreenKt.lambda3)
        }
    }
}

private fun Float.formatValue(): String = String.format(Locale("pt", "BR"), "%.2f", this)
