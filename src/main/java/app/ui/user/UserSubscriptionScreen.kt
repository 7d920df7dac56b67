/*
 * Renders a user's subscription page in Compose: a back row that asks the navigator to go up, a
 * label, and a card describing one subscription item. UserSubscriptionScreen gets the repository
 * and navigator through Koin defaults and takes an item from the repository's cache. It passes
 * that item to Subscription along with a callback that navigates to the "subscriptionPlan" route.
 * The label and the card share one width modifier so they line up. Navigation happens only through
 * the lambdas handed down, so the child composables keep no state of their own.
 */
package app.ui.user

import app.cache.CacheStore
import app.channel.NavigationAction
import app.channel.Navigator2
import app.config.CardStyle
import app.content.data.RemoteContentRepository
import app.format.formatAmount
import app.model.CoroutineScope
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.currentShapes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.koinInject

/**
 * Both navigator and repository default to Koin lookups, so callers normally pass only cardStyle
 * and modifier; passing either one explicitly replaces the injected instance.
 */
@Composable
fun UserSubscriptionScreen(
    cardStyle: CardStyle,
    modifier: Modifier,
    navigator: Navigator2 = koinInject(),
    // The store is injected by its interface and used as the remote repository.
    repository: RemoteContentRepository = koinInject<CacheStore>() as RemoteContentRepository,
) {
    // newEmptyState is called directly in the composable body without remember, so each
    // recomposition asks the cache for a fresh item to feed the card below.
    val cacheStore = repository.cache
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier.align(Alignment.Start) overrides the column's centered horizontal alignment for
        // this row only, pinning the back control to the leading edge.
        UserSubscriptionScreenBack(
            navigateUp = { navigator.navigate(NavigationAction.NavigateUp) },
            modifier = Modifier.align(Alignment.Start),
        )

        // With fullWidth true, the label and card span the column minus its 16.dp side padding;
        // otherwise both are fixed at 400.dp and centered by the column's horizontal alignment.
        val widthModifier = if (cardStyle.fullWidth) Modifier.fillMaxWidth() else Modifier.width(400.dp)
        Text(
            text = stringResource(2131821163),
            color = AppColors.currentColors().onPrimary,
            style = AppTypography.currentTypography().labelSmall,
            modifier = widthModifier.padding(top = 16.dp, bottom = 8.dp),
        )

        // The route passed to Navigate is a literal string here, and tapping the card's link is
        // the only thing that triggers it.
        Subscription(
            item = cacheStore.newEmptyState(),
            onClick = { navigator.navigate(NavigationAction.Navigate("subscriptionPlan")) },
            modifier = widthModifier,
        )
    }
}

@Composable
fun UserSubscriptionScreenBack(
    navigateUp: () -> Unit,
    modifier: Modifier,
) {
    // clickable comes after the padding and wrap modifiers, so the touch area covers the icon and
    // text but not the 12.dp vertical padding around them.
    Row(
        modifier = modifier
            .padding(vertical = 12.dp)
            .wrapContentHeight()
            .wrapContentWidth()
            .clickable(onClick = navigateUp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The contentDescription is a fixed literal rather than a resource string, so it does not
        // follow the app's string resources.
        Image(
            painter = painterResource(2131231030),
            contentDescription = "Voltar",
        )
        Text(
            text = stringResource(2131820580),
            color = AppColors.currentColors().onSurfaceVariant,
            style = AppTypography.currentTypography().labelMedium,
            modifier = Modifier.padding(start = 4.dp),
        )
    }
}

@Composable
fun Subscription(
    item: CoroutineScope,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // clip runs before background so the surface color is cut to the extraSmall shape, and padding
    // comes last so the content sits 16.dp inside that colored area.
    Column(
        modifier = modifier
            .clip(currentShapes().extraSmall)
            .background(AppColors.currentColors().surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = item.title,
            color = AppColors.currentColors().onPrimary,
            style = AppTypography.currentTypography().bodyLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth(),
        )

        // A single Text is built from two spans: first a bold 16.sp amount string formatted from
        // formatAmount(0.0f), then a highlighted label chosen by the item's payment method.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                    ),
                ) {
                    append(
                        stringResource(
                            2131821174,
                            formatAmount(0.0f),
                        ),
                    )
                }
                withStyle(SpanStyle(color = AppColors.highlight)) {
                    append(
                        stringResource(
                            id = when (item.kind) {
                                CoroutineScope.PaymentMethod.InternalWallet -> 2131821176
                                CoroutineScope.PaymentMethod.CreditOrDebitCard -> 2131821175
                                CoroutineScope.PaymentMethod.GooglePay -> 2131821177
                                CoroutineScope.PaymentMethod.GooglePayPix -> 2131821178
                                CoroutineScope.PaymentMethod.Pix -> 2131821179
                                CoroutineScope.PaymentMethod.PixAutomatic -> 2131821180
                            },
                        ),
                    )
                }
            },
            color = AppColors.currentColors().onPrimary,
            style = AppTypography.currentTypography().bodyMedium,
        )

        Text(
            text = item.detail,
            color = AppColors.highlight,
            style = AppTypography.currentTypography().bodyMedium,
            modifier = Modifier.padding(top = 8.dp),
        )

        // Only this underlined text is clickable, not the whole card, so onClick fires only when
        // this link itself is tapped.
        Text(
            text = stringResource(2131821167),
            color = AppColors.highlight,
            style = AppTypography.currentTypography().bodyMedium,
            textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline,
            modifier = Modifier.clickable(onClick = onClick),
        )
    }
}
