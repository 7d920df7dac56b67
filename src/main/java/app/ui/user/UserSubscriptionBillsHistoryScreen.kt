/*
 * Loads the subscription bills once from the cache store and shows them as a list, with a spinner
 * until the load finishes. UserSubscriptionBillsHistoryScreen keeps the list in state starting at
 * null, and a LaunchedEffect fills it in. Content then draws each bill as a stacked compact card
 * (Bill) on compact widths, or as a single table-like row (BillExpanded) on other widths. Both
 * layouts are built from the same column helpers for date, description, status, value and invoice
 * link, each of which can draw a label above its value.
 */
package app.ui.user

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
import app.R
import app.cache.CacheStore
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.extension.toFormattedText
import com.telsano.sydaro.ui.user.UserSubscriptionScreenBack as UserSubscriptionBack
import app.model.Bill
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.currentShapes
import org.koin.compose.koinInject

/**
 * Compact card with two weighted rows. In the first row, weights 1 and 3 give the date a quarter
 * of the width and the description three quarters. In the second row, weights 1, 1.5 and 1.5 give
 * status 1/4 and give value and link 3/8 each. All labels stay visible because the helpers default
 * showLabel to true.
 */
@Composable
fun Bill(bill: Bill, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(AppColors.currentColors.surface)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            BillDate(bill.date, bill.receiptUrl, Modifier.weight(1f))
            BillDescription(bill.description, Modifier.weight(3f))
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            BillStatus(bill.status, Modifier.weight(1f))
            BillValue(bill.value.toFormattedText(), Modifier.weight(1.5f))
            BillLink(bill.invoiceUrl, Modifier.weight(1.5f))
        }
        Spacer(Modifier.height(16.dp))
        Divider(thickness = 1.dp, color = AppColors.muted)
    }
}
/**
 * The context is read during composition so the click lambda can start an activity later. The date
 * is always underlined and clickable. When receiptUrl is null, the let block skips the intent and
 * a tap does nothing.
 */
@Composable
fun BillDate(
    date: String, receiptUrl: String?, modifier: Modifier,
    bold: Boolean = false, showLabel: Boolean = true,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showLabel)
            Text(
                stringResource(R.string.stat_date), color = AppColors.currentColors.onPrimary,
                style = AppTypography.current.bodySmall, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
                )
        Text(
            date,
            modifier = Modifier.clickable {
                // ACTION_VIEW with the parsed URI hands the receipt to whichever app the system
                // resolves for that URI.
                receiptUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            },
            style = AppTypography.current.bodyMedium, color = AppColors.currentColors.onPrimary,
            textDecoration = TextDecoration.Underline)
    }
}
@Composable
fun BillDescription(
    description: String, modifier: Modifier,
    bold: Boolean = false, showLabel: Boolean = true,
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showLabel)
            Text(
                stringResource(R.string.stat_description), color = AppColors.currentColors.onPrimary,
                style = AppTypography.current.bodySmall, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
                )
        Text(description,
            fontWeight = FontWeight.Medium, style = AppTypography.current.bodyMedium,
            color = AppColors.currentColors.onSurfaceVariant)
    }
}
/**
 * Puts all five fields in one row with weights 1, 2, 1, 1, 1, so the description gets 2/6 of the
 * width and each other field gets 1/6. Content passes expanded as index == 0, so only the first
 * row shows labels and acts as the table header. Every helper adds the same 18dp under its bold
 * label, which keeps the first row's values on one baseline.
 */
@Composable
fun BillExpanded(bill: Bill, expanded: Boolean, isLast: Boolean, modifier: Modifier) {
    Column(modifier = modifier
        .background(AppColors.currentColors.surface)
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            BillDate(bill.date, bill.receiptUrl, Modifier.weight(1f), bold = true,
                showLabel = expanded)
            BillDescription(bill.description, Modifier.weight(2f), bold = true,
                showLabel = expanded)
            BillStatus(bill.status, Modifier.weight(1f), bold = true,
                showLabel = expanded)
            BillValue(bill.value.toFormattedText(), Modifier.weight(1f), bold = true,
                showLabel = expanded)
            BillLink(bill.invoiceUrl, Modifier.weight(1f), bold = true, showLabel = expanded)
        }
        Spacer(Modifier.height(16.dp))
        // The last row skips the divider so the clipped list does not end with a line. Its colour
        // matches the background rather than AppColors.muted, unlike the compact card.
        if (!isLast) Divider(thickness = 1.dp, color = AppColors.currentColors.background)
    }
}
@Composable
fun BillLink(item: String?, modifier: Modifier, bold: Boolean = false, showLabel: Boolean = true) {
    val context = LocalContext.current
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label and its 18dp bold padding match the other helpers, so columns line up when
        // this is used in an expanded row.
        if (showLabel)
            Text(
                stringResource(R.string.stat_invoice), color = AppColors.currentColors.onPrimary,
                style = AppTypography.current.bodySmall, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
            )
        // A non-null invoice URL shows an underlined download link that opens the URL. A null one
        // shows a muted, non-clickable placeholder instead.
        if (item != null)
            Text(stringResource(R.string.stat_download),
                modifier = Modifier.clickable {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item)))
                },
                fontWeight = FontWeight.Medium, style = AppTypography.current.bodyMedium,
                color = AppColors.currentColors.onPrimary, textDecoration = TextDecoration.Underline)
        else Text(stringResource(R.string.stat_no_invoice),
            style = AppTypography.current.bodyMedium, color = AppColors.muted,
            fontWeight = FontWeight.Medium)
    }
}
/**
 * The status string is shown exactly as received, with no mapping or colouring by value.
 */
@Composable
fun BillStatus(status: String, modifier: Modifier,
    bold: Boolean = false, showLabel: Boolean = true) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showLabel)
            Text(
                stringResource(R.string.stat_status), color = AppColors.currentColors.onPrimary,
                style = AppTypography.current.bodySmall, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
            )
        Text(status, style = AppTypography.current.bodyMedium,
            color = AppColors.currentColors.onSurfaceVariant)
    }
}
@Composable
fun BillValue(
    value: String, modifier: Modifier,
    bold: Boolean = false, showLabel: Boolean = true,
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showLabel)
            Text(
                stringResource(R.string.stat_value), color = AppColors.currentColors.onPrimary,
                style = AppTypography.current.bodySmall, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.padding(bottom = if (bold) 18.dp else 0.dp),
                )
        // The already formatted value is placed into a resource template, so the currency symbol
        // and its position come from the string resource, not from toFormattedText.
        Text(
            stringResource(R.string.format_music_price, value), fontWeight = FontWeight.Bold,
            style = AppTypography.current.bodyMedium, color = AppColors.currentColors.onSurfaceVariant)
    }
}
/**
 * Lays out the back control, a title and the bill list. It chooses one shared width modifier so
 * the title and the list line up.
 */
@Composable
fun Content(navigateUp: () -> Unit, list: List<Bill>, cardStyle: WindowWidthSize, modifier: Modifier) {
    Column(modifier = modifier.padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        UserSubscriptionBack(navigateUp, modifier = Modifier.align(Alignment.Start))
        // Compact is checked first, so it wins if both flags are true. Compact uses a fixed 400dp,
        // expanded uses 600dp, and any other width fills the parent.
        val contentModifier = when {
            cardStyle.isWidthSizeCompact -> Modifier.width(400.dp)
            cardStyle.isWidthSizeExpanded -> Modifier.width(600.dp)
            else -> Modifier.fillMaxWidth()
        }
        Text(
            stringResource(R.string.stat_bills), style = AppTypography.current.labelSmall,
            color = AppColors.currentColors.onPrimary,
            modifier = contentModifier.padding(top = 16.dp, bottom = when {
                // Expanded widths get 24dp under the title, and all others get 8dp.
                cardStyle.isWidthSizeExpanded -> 24.dp
                else -> 8.dp
            }))
        // Clipping to the extraSmall shape rounds the corners of the whole list, not of each row.
        LazyColumn(
            modifier = contentModifier.clip(currentShapes.extraSmall)
        ) {
            // An empty list shows a single placeholder item rather than zero rows.
            if (list.isEmpty()) {
                item { Empty(Modifier) }
            } else {
                // For 3 bills on a non-compact width: row 0 gets labels and a divider, row 1 gets
                // a divider only, and row 2 gets neither, since index 2 equals lastIndex.
                itemsIndexed(list) { index, bill ->
                    if (cardStyle.isWidthSizeCompact) Bill(bill, Modifier)
                    else BillExpanded(bill, index == 0, index == list.lastIndex, Modifier)
                }
            }
        }
    }
}
/**
 * Placeholder shown when the loaded list is empty. Its bottom padding is 6dp, slightly less than
 * the 10dp on the other sides.
 */
@Composable
fun Empty(modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth()
        .background(AppColors.currentColors.surface).padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 6.dp),
        contentAlignment = Alignment.TopStart) {
        Text(stringResource(R.string.stat_no_purchase), style = AppTypography.current.bodyMedium,
            color = AppColors.currentColors.onSurfaceVariant)
    }
}
@Composable
fun UserSubscriptionBillsHistoryScreen(cardStyle: WindowWidthSize, modifier: Modifier,
    navigator: MainNavigation = koinInject(),
    cacheStore: CacheStore = koinInject(),
) {
    // Null means the bills are not loaded yet. This is kept apart from an empty list, which
    // renders the Empty placeholder instead of the spinner.
    var list by remember { mutableStateOf<List<Bill>?>(null) }
    if (list == null) {
        Box(modifier = modifier
            .padding(64.dp).clickable { }, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(64.dp),
                color = AppColors.currentColors.secondary,
            )
        }
    } else {
        // The elvis fallback never applies here, because this branch runs only when list is
        // non-null. It is needed because a delegated var cannot be smart-cast.
        Content(navigator::navigateUp, list ?: emptyList(), cardStyle, modifier)
    }
    // The constant key runs the load once when the screen enters composition, not on every
    // recomposition. Assigning the result replaces null and recomposes into Content. The effect
    // sits after the if/else, but that order does not matter because effects run after
    // composition.
    LaunchedEffect(true) { list = cacheStore.getSubscriptionBill() }
}
